package com.pelvitix.radio.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.pelvitix.radio.App;
import com.pelvitix.radio.Host;
import com.pelvitix.radio.MainActivity;
import com.pelvitix.radio.SplashActivity;
import com.pelvitix.radio.Waits;
import com.pelvitix.radio.fragments.EpisodeDetailActivity;
import com.transsion.push.PushManager;
import com.transsnet.more.radio.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.common.CommonUtilsKt;
import app.common.ForegroundDetector;
import stubs.server.RadioTestRunner;

/** Jobs 45 to 48: push messages, the pop-up, pulled notifications, push tokens, the hint. */
@RunWith(RadioTestRunner.class)
public class PushTest {

    private static final Set<String> PULLED_TITLES = new HashSet<>(Arrays.asList(
            "New on Tech Talk Lagos", "Derby Day Review", "Habari"));

    /** A cloud message in the background becomes a notification whose tap lands on its link. */
    @Test
    public void cloudMessageIsNotifiedOnceAndItsTapOpensTheLink() {
        // the app is in the background: a fresh process's detector (the static one outlives a
        // test's application and still counts the activities of earlier tests)
        ForegroundDetector.instance = null;
        ForegroundDetector.getOrInit(RuntimeEnvironment.getApplication());
        Host.startServices();
        Application app = RuntimeEnvironment.getApplication();
        MessageService service = Robolectric.buildService(MessageService.class).create().get();
        RemoteMessage message = new RemoteMessage.Builder("radio@fcm")
                .addData("id", "m-45")
                .addData("title", "Derby tonight")
                .addData("message", "Listen live")
                .addData("url", "soundi://episode_details?id=ep-football-1")
                .build();
        service.onMessageReceived(message);
        service.onMessageReceived(message);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals("the same message is shown once", 1, shown.size());
        Notification n = shown.get(0);
        assertEquals("Derby tonight", n.extras.getString(Notification.EXTRA_TITLE));

        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("soundi://episode_details?id=ep-football-1", tap.getStringExtra("push_link"));
        Robolectric.buildActivity(SplashActivity.class, tap).setup();
        Host.next(MainActivity.class);
        Intent detail = Host.nextIntent(EpisodeDetailActivity.class);
        assertTrue(String.valueOf(detail.getExtras()), String.valueOf(detail.getExtras()).contains("ep-football-1"));
    }

    /** A push-SDK message while the app is in front pops up; "read" opens its link. */
    @Test
    public void sdkMessageInFrontPopsUpAndReadOpensTheLink() {
        Host.startApp(null);
        PushManager.getInstance().receiveMessage(4546L,
                "{\"id\":\"m-46\",\"title\":\"Fresh tech\",\"message\":\"New episode\",\"url\":\"soundi://episode_details?id=ep-tech-1\"}");
        Intent popUp = popUpTitled("Fresh tech");
        BlockUpNotificationActivity activity = open(popUp);
        assertEquals("Fresh tech", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("New episode", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(4546L, popUp.getLongExtra("transsion_msg_id", 0));

        activity.findViewById(R.id.tv_read).performClick();
        Intent main = Host.nextIntent(MainActivity.class);
        assertEquals("soundi://episode_details?id=ep-tech-1", main.getDataString());
        assertTrue(activity.isFinishing());
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent detail = Host.nextIntent(EpisodeDetailActivity.class);
        assertTrue(String.valueOf(detail.getExtras()).contains("ep-tech-1"));

        // "other news" goes to the main screen, "close" just closes
        BlockUpNotificationActivity other = open(popUp);
        other.findViewById(R.id.tv_other_news).performClick();
        assertNotNull(Host.nextIntent(MainActivity.class));
        assertTrue(other.isFinishing());
        BlockUpNotificationActivity closed = open(popUp);
        closed.findViewById(R.id.tv_close).performClick();
        assertTrue(closed.isFinishing());
    }

    /** A pushed message without a link pops up but "read" leaves it open; a payload that is not JSON is dropped. */
    @Test
    public void messageWithoutLinkStaysOpenAndBadPayloadIsDropped() {
        Host.startApp(null);
        PushManager.getInstance().receiveMessage(4701L, "not json");
        PushManager.getInstance().receiveMessage(4702L, "{\"id\":\"m-47\",\"title\":\"Just news\",\"message\":\"No link\"}");
        Intent popUp = popUpTitled("Just news");
        BlockUpNotificationActivity activity = open(popUp);
        activity.findViewById(R.id.tv_read).performClick();
        assertFalse(activity.isFinishing());
        Intent started;
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            assertFalse("read without a link opens nothing", MainActivity.class.getName().equals(started.getComponent().getClassName()));
        }
        activity.findViewById(R.id.tv_close).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The app pulls radioQuery/push/message after start and shows each unseen message once. */
    @Test
    public void pulledNotificationsAreShownOnceEach() {
        // a fresh install, which the server has sent nothing yet
        Host.freshInstall();
        Host.startApp(null);
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> titles = new ArrayList<>();
        // the pull runs 2 to 11 s after start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        Waits.until("pulled notifications", () -> {
            collectPopUps(app, titles);
            return !titles.isEmpty() || !shadowOf(nm).getAllNotifications().isEmpty();
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        collectPopUps(app, titles);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            titles.add(n.extras.getString(Notification.EXTRA_TITLE));
        }
        assertTrue(titles.toString(), titles.size() <= 3);
        assertTrue(titles.toString(), PULLED_TITLES.containsAll(titles));
        assertEquals("each shown once: " + titles, new HashSet<>(titles).size(), titles.size());

        // a second pull finds nothing unseen
        int before = titles.size();
        ((App) app).scheduleNotificationPull();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        long end = System.currentTimeMillis() + 2000;
        Waits.until("a second pull", () -> System.currentTimeMillis() > end);
        collectPopUps(app, titles);
        titles.clear();
        collectPopUps(app, titles);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            titles.add(n.extras.getString(Notification.EXTRA_TITLE));
        }
        assertTrue("nothing new after the second pull: " + titles, titles.size() <= before);
    }

    /** The push SDK's client id is registered with the server and the country topic subscribed. */
    @Test
    public void pushTokenIsRegisteredAndTopicSubscribed() {
        Host.startApp(null);
        Waits.until("the push token to be registered", () ->
                CommonUtilsKt.getRadioPrefs().getBoolean("subscribe_success_transsion", false));
        assertTrue(CommonUtilsKt.getRadioPrefs().getString("transsion_token", "").startsWith(PushManager.IMPL + "_"));
        Waits.until("a country topic", () -> !PushManager.getInstance().getTopics().isEmpty());
    }

    /** With notifications off the app asks to turn them on; "never again" is kept. */
    @Test
    public void turnOnHintOffersItsChoices() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        Host.startApp(null);
        Intent hint = Host.nextIntent(PushTurnOnHintActivity.class);

        PushTurnOnHintActivity turnOn = Robolectric.buildActivity(PushTurnOnHintActivity.class, hint).setup().get();
        turnOn.findViewById(R.id.tv_turn_on).performClick();
        Intent settings = shadowOf(turnOn).getNextStartedActivity();
        assertNotNull("turn on opens the settings", settings);
        assertTrue(settings.getAction(), settings.getAction().startsWith("android.settings."));

        PushTurnOnHintActivity notNow = Robolectric.buildActivity(PushTurnOnHintActivity.class, hint).setup().get();
        notNow.findViewById(R.id.tv_not_now).performClick();
        assertTrue(notNow.isFinishing());
        assertFalse(app.getSharedPreferences("push_config", Context.MODE_PRIVATE).getBoolean("permission_not_show", false));

        PushTurnOnHintActivity never = Robolectric.buildActivity(PushTurnOnHintActivity.class, hint).setup().get();
        never.findViewById(R.id.tv_not_show_again).performClick();
        assertTrue(never.isFinishing());
        assertTrue(app.getSharedPreferences("push_config", Context.MODE_PRIVATE).getBoolean("permission_not_show", false));
    }

    private final List<ActivityController<BlockUpNotificationActivity>> popUps = new ArrayList<>();

    private BlockUpNotificationActivity open(Intent popUp) {
        ActivityController<BlockUpNotificationActivity> controller = Robolectric.buildActivity(BlockUpNotificationActivity.class, popUp).setup();
        popUps.add(controller);
        return controller.get();
    }

    /** The system destroys the pop-ups when the app goes (isShowing is cleared in onDestroy). */
    @After
    public void destroyPopUps() {
        for (ActivityController<BlockUpNotificationActivity> controller : popUps) {
            controller.pause().stop().destroy();
        }
    }

    private static Intent popUpTitled(String title) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        Waits.until("a pop-up titled " + title, () -> {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                NotificationInfo info = intent.getParcelableExtra("notification_info");
                if (info != null && title.equals(info.title)) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static void collectPopUps(Application app, List<String> titles) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            NotificationInfo info = intent.getParcelableExtra("notification_info");
            if (info != null) {
                titles.add(info.title);
            }
        }
    }
}

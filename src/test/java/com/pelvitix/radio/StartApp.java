package com.pelvitix.radio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android.uamp.common.MusicServiceConnection;
import com.example.android.uamp.media.MusicService;
import com.pelvitix.radio.fragments.PlayChecks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import stubs.server.RadioTestRunner;

/**
 * The README's start command, not a test (surefire leaves it out of `mvn test`): starts the app as a
 * phone's launcher does, with the replacement server behind it, follows the activities it starts,
 * opens the deep link given as -Dlink=..., prints the visible text of the screen it reaches (on a
 * player, once playback has begun) and writes a screenshot to -Dscreenshot=... (default
 * target/screen.png). The phone is on Wi-Fi, and its media sessions carry their traffic.
 */
@RunWith(RadioTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi",
        shadows = {MediaSessionRelay.Session.class, MediaSessionRelay.Controller.class, MediaSessionRelay.Controls.class})
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlayChecks.onWifi();
        Host.startServices();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String link = System.getProperty("link");
        if (link != null && !link.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setComponent(intent.getComponent());
        }
        Activity screen = null;
        for (int started = 0; intent != null && started < 10; started++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("[start] " + type.getName() + (intent.getData() != null ? " " + intent.getData() : ""));
            screen = Robolectric.buildActivity(type, intent).setup().get();
            Intent[] next = new Intent[1];
            long end = System.currentTimeMillis() + 10_000;
            Waits.until("the screen to settle", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                    || System.currentTimeMillis() > end);
            intent = next[0] != null && next[0].getComponent() != null ? next[0] : null;
            awaitPlayback();
            System.out.println("[screen] " + screen.getClass().getName());
            printText(screen.getWindow().getDecorView());
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = System.getProperty("screenshot", "target/screen.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[screenshot] " + file);
    }

    /** Where the app has asked the player to play, waits until playback has begun and moved on. */
    private static void awaitPlayback() {
        MusicService service = PlayChecks.service();
        if (service == null || service.exoPlayer.getMediaItemCount() == 0) {
            return;
        }
        Waits.until("playback to begin", () -> MusicServiceConnection.instance.playbackState.getValue().getState()
                == PlaybackStateCompat.STATE_PLAYING && service.exoPlayer.getCurrentPosition() >= 2_000);
    }

    private static void printText(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printText(group.getChildAt(i));
            }
        }
    }
}

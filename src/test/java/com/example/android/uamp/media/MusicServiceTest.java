package com.example.android.uamp.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.pelvitix.radio.Host;
import com.pelvitix.radio.MediaSessionRelay;
import com.pelvitix.radio.MainActivity;
import com.pelvitix.radio.Waits;
import com.pelvitix.radio.fragments.PlayChecks;
import com.pelvitix.radio.fragments.RadioPlayingActivity;
import com.pelvitix.radio.viewmodels.BridgeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.media.playback.CrashHandler;
import stubs.server.RadioTestRunner;

/**
 * Playing a radio runs the bound media service in the foreground with its media session
 * and now-playing notification; the notification's tap goes through BridgeActivity back to the
 * playing page.
 */
@RunWith(RadioTestRunner.class)
@Config(shadows = {MediaSessionRelay.Session.class, MediaSessionRelay.Controller.class, MediaSessionRelay.Controls.class})
public class MusicServiceTest {

    @Test
    public void playbackRunsInTheServiceWithSessionAndNotification() {
        PlayChecks.onWifi();
        Host.startApp("soundi://radio_playing?id=r-cool-fm");
        Host.next(RadioPlayingActivity.class);
        MusicService service = CrashHandler.instance.service;
        MediaControllerCompat session = service.mediaSession.getController();
        Waits.until("the session to play", () -> session.getPlaybackState() != null
                && session.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING);
        MediaMetadataCompat metadata = session.getMetadata();
        assertEquals("r-cool-fm", metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
        assertEquals("Cool FM Lagos", metadata.getDescription().getTitle().toString());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] shown = new Notification[1];
        Waits.until("the now-playing notification", () -> (shown[0] = shadowOf(manager).getNotification(45881)) != null
                && "Cool FM Lagos".equals(String.valueOf(shown[0].extras.getCharSequence(Notification.EXTRA_TITLE))));
        assertEquals("com.pelvitix.radio.media.NOW_PLAYING", shown[0].getChannelId());
        assertNotNull(manager.getNotificationChannel("com.pelvitix.radio.media.NOW_PLAYING"));
        assertEquals(45881, shadowOf(service).getLastForegroundNotificationId());
        assertTrue((shown[0].flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // Stopping through the session leaves the notification but no longer ongoing.
        session.getTransportControls().pause();
        Waits.until("the paused notification", () -> shadowOf(manager).getNotification(45881) != null
                && (shadowOf(manager).getNotification(45881).flags & Notification.FLAG_ONGOING_EVENT) == 0);
        assertEquals(PlaybackStateCompat.STATE_PAUSED, session.getPlaybackState().getState());

        // The notification's tap: BridgeActivity hands over to MainActivity, which opens the
        // playing page of what plays.
        Intent tap = shadowOf(shadowOf(manager).getNotification(45881).contentIntent).getSavedIntent();
        assertEquals(BridgeActivity.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(BridgeActivity.class, tap).setup();
        Intent main = Host.nextIntent(MainActivity.class);
        assertEquals("notification", main.getAction());
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent playing = Host.nextIntent(RadioPlayingActivity.class);
        assertEquals("r-cool-fm", playing.getStringExtra("id"));
    }
}

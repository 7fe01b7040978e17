package com.example.android.uamp.media;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.media.MediaBrowserServiceCompat;

import com.example.android.uamp.common.MusicServiceConnection;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

import java.util.ArrayList;
import java.util.List;

import app.common.NetworkUtils;
import app.media.playback.CacheDataSourceFactory;
import app.media.playback.CrashHandler;
import app.media.playback.MusicPlaybackPreparer;
import app.media.playback.NowPlayingNotificationManager;
import app.media.playback.PlayerEventListener;
import app.media.playback.ServiceHolder;
import app.media.playback.SessionQueueNavigator;
import app.media.source.JsonSource;
import app.media.source.MusicSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The media browser service: an ExoPlayer driven by a MediaSessionCompat through a
 * MediaSessionConnector, with the now playing notification. Clients browse one root,
 * "com.pelvitix.radio", whose children are the items of the current play list.
 */
public class MusicService extends MediaBrowserServiceCompat {
    public static final String ROOT_ID = "com.pelvitix.radio";

    public ExoPlayer exoPlayer;
    public MediaSessionCompat mediaSession;
    public MediaSessionConnector mediaSessionConnector;
    public MusicSource mediaSource;
    public MusicPlaybackPreparer playbackPreparer;
    public NowPlayingNotificationManager notificationManager;
    public boolean isForegroundService;

    // Transfer speeds and the pending buffering record, kept by PlayerEventListener.
    public float maxSpeed;
    public float currentSpeed;
    public String bufferingMediaId;
    public Long bufferingStartTime;

    public static ExoPlayer getPlayer(MusicService service) {
        return service.exoPlayer;
    }

    public static String getActionParam(MusicService service) {
        return "net=" + NetworkUtils.getNetworkType();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CrashHandler.instance = new CrashHandler();
        CrashHandler.instance.service = this;
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance);

        // Rewind and fast-forward steps: 15 s back, 30 s forward.
        exoPlayer = new ExoPlayer.Builder(this)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                        .setUsage(C.USAGE_MEDIA)
                        .build(), true)
                .setSeekBackIncrementMs(15000L)
                .setSeekForwardIncrementMs(30000L)
                .build();
        exoPlayer.addAnalyticsListener(new PlayerEventListener(new ServiceHolder(this)));

        mediaSession = new MediaSessionCompat(this, "MusicService");
        mediaSession.setActive(true);
        setSessionToken(mediaSession.getSessionToken());

        mediaSource = new JsonSource(this);

        notificationManager = new NowPlayingNotificationManager(this, exoPlayer, mediaSession.getSessionToken(), new PlayerNotificationListener());
        notificationManager.getNotificationManager().setPlayer(exoPlayer);

        // Every change of the play list is told to the clients subscribed to the root.
        Function0<Unit> mediaChanged = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                notifyChildrenChanged(ROOT_ID);
                return Unit.INSTANCE;
            }
        };
        playbackPreparer = new MusicPlaybackPreparer(mediaChanged, mediaSource, exoPlayer,
                new CacheDataSourceFactory(this, new DefaultDataSource.Factory(this)));
        mediaSessionConnector = new MediaSessionConnector(mediaSession);
        mediaSessionConnector.setPlayer(exoPlayer);
        mediaSessionConnector.setPlaybackPreparer(playbackPreparer);
        mediaSessionConnector.setQueueNavigator(new SessionQueueNavigator(mediaSession));

        // The connection of this process gets the player itself and its audio session.
        MusicServiceConnection connection = MusicServiceConnection.getInstance(getApplicationContext(), new ComponentName(getApplicationContext(), MusicService.class));
        connection.queue.postValue(exoPlayer);
        connection.audioSessionId.postValue(exoPlayer.getAudioSessionId());
    }

    @Override
    public void onDestroy() {
        notificationManager.getNotificationManager().setPlayer(null);
        mediaSessionConnector.setPlayer(null);
        mediaSession.setActive(false);
        mediaSession.release();
        exoPlayer.release();
        super.onDestroy();
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        return new BrowserRoot(ROOT_ID, null);
    }

    /**
     * The children are sent once the play list is ready; until then the result is detached.
     */
    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull final Result<List<MediaBrowserCompat.MediaItem>> result) {
        boolean resultsSent = mediaSource.filterItems(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean successfullyInitialized) {
                List<MediaBrowserCompat.MediaItem> children = new ArrayList<>();
                for (MediaMetadataCompat item : mediaSource) {
                    children.add(new MediaBrowserCompat.MediaItem(item.getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
                }
                result.sendResult(children);
                return Unit.INSTANCE;
            }
        });
        if (!resultsSent) {
            result.detach();
        }
    }

    /**
     * Keeps the service in the foreground while the notification is ongoing (playing), and stops
     * it when the notification goes away.
     */
    public class PlayerNotificationListener implements PlayerNotificationManager.NotificationListener {
        @Override
        public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
            if (ongoing && !isForegroundService) {
                ContextCompat.startForegroundService(getApplicationContext(), new Intent(getApplicationContext(), MusicService.class));
                startForeground(notificationId, notification);
                isForegroundService = true;
            }
        }

        @Override
        public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
            stopForeground(true);
            isForegroundService = false;
            stopSelf();
        }
    }
}

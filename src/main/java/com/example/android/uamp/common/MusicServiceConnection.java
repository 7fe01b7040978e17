package com.example.android.uamp.common;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.MutableLiveData;

import com.google.android.exoplayer2.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One connection per process to the media browser service: it keeps the session's playback state
 * and metadata in LiveData and hands out the session's transport controls.
 */
public class MusicServiceConnection {

    public static final PlaybackStateCompat EMPTY_PLAYBACK_STATE = new PlaybackStateCompat.Builder()
            .setState(PlaybackStateCompat.STATE_NONE, 0, 0f)
            .build();

    public static final MediaMetadataCompat NOTHING_PLAYING = new MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "")
            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0)
            .build();

    public static volatile MusicServiceConnection instance;

    public final MutableLiveData<Boolean> isConnected = new MutableLiveData<>(false);
    public final MutableLiveData<PlaybackStateCompat> playbackState = new MutableLiveData<>(EMPTY_PLAYBACK_STATE);
    public final MutableLiveData<MediaMetadataCompat> metadata = new MutableLiveData<>(NOTHING_PLAYING);
    // Posted by the service: its audio session id, its player and the player's state.
    public final MutableLiveData<Integer> audioSessionId = new MutableLiveData<>();
    public final MutableLiveData<Integer> playerState = new MutableLiveData<>();
    public final MutableLiveData<ExoPlayer> queue = new MutableLiveData<>();
    // The same player LiveData: observers add their player listeners through it.
    public final MutableLiveData<ExoPlayer> playbackEvents = queue;

    public final Context context;
    public final MediaBrowserCompat mediaBrowser;
    public MediaControllerCompat mediaController;

    public MusicServiceConnection(Context context, ComponentName serviceComponent) {
        this.context = context;
        this.mediaBrowser = new MediaBrowserCompat(context, serviceComponent, new MediaBrowserConnectionCallback(), null);
        this.mediaBrowser.connect();
    }

    public static MusicServiceConnection getInstance(Context context, ComponentName serviceComponent) {
        MusicServiceConnection connection = instance;
        if (connection != null) {
            return connection;
        }
        synchronized (MusicServiceConnection.class) {
            if (instance == null) {
                instance = new MusicServiceConnection(context, serviceComponent);
            }
            return instance;
        }
    }

    public MediaControllerCompat.TransportControls getTransportControls() {
        return mediaController.getTransportControls();
    }

    public boolean sendCommand(String command, Bundle parameters) {
        return sendCommand(command, parameters, new Function2<Integer, Bundle, Unit>() {
            @Override
            public Unit invoke(Integer resultCode, Bundle resultData) {
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Sends a session command; the result comes back to resultCallback on the calling thread.
     * Returns false, sending nothing, while the browser is not connected.
     */
    public boolean sendCommand(String command, Bundle parameters, Function2<Integer, Bundle, Unit> resultCallback) {
        if (mediaBrowser.isConnected()) {
            mediaController.sendCommand(command, parameters, new MusicServiceConnection$sendCommand$2(resultCallback, new Handler()));
            return true;
        }
        return false;
    }

    /**
     * The service takes its custom actions ("internetRadioRefresh" ...) as session commands.
     */
    public void sendCustomAction(String action, Bundle args) {
        sendCommand(action, args);
    }

    public class MediaBrowserConnectionCallback extends MediaBrowserCompat.ConnectionCallback {
        @Override
        public void onConnected() {
            mediaController = new MediaControllerCompat(context, mediaBrowser.getSessionToken());
            mediaController.registerCallback(new MediaControllerCallback());
            isConnected.postValue(true);
        }

        @Override
        public void onConnectionSuspended() {
            isConnected.postValue(false);
        }

        @Override
        public void onConnectionFailed() {
            isConnected.postValue(false);
        }
    }

    public class MediaControllerCallback extends MediaControllerCompat.Callback {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            playbackState.postValue(state != null ? state : EMPTY_PLAYBACK_STATE);
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            // Metadata without a media id counts as nothing playing.
            MusicServiceConnection.this.metadata.postValue(
                    metadata == null || metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == null
                            ? NOTHING_PLAYING : metadata);
        }

        @Override
        public void onSessionDestroyed() {
            isConnected.postValue(false);
        }
    }
}

package com.pelvitix.radio;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Process;
import android.os.ResultReceiver;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.shadows.ShadowTransportControls;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The part of a phone's system that carries a media session's traffic, which Robolectric leaves
 * out: a controller's transport controls and commands reach the session's callback (as the
 * system's session record dispatches them), and the session's metadata and state reach the
 * controllers' callbacks. Use with {@code @Config(shadows = {MediaSessionRelay.Session.class,
 * MediaSessionRelay.Controller.class, MediaSessionRelay.Controls.class})}.
 */
public final class MediaSessionRelay {
    private static volatile MediaSession session;
    private static volatile List<MediaSession.QueueItem> queue;
    private static volatile MediaMetadata metadata;
    private static volatile PlaybackState state;
    private static final List<Controller> controllers = new CopyOnWriteArrayList<>();

    private MediaSessionRelay() {
    }

    private static void dispatch(String name, Class<?>[] types, Object... args) {
        MediaSession target = session;
        if (target == null) {
            return;
        }
        try {
            Class<?>[] all = new Class<?>[types.length + 1];
            all[0] = MediaSessionManager.RemoteUserInfo.class;
            System.arraycopy(types, 0, all, 1, types.length);
            Object[] values = new Object[args.length + 1];
            values[0] = new MediaSessionManager.RemoteUserInfo(RuntimeEnvironment.getApplication().getPackageName(),
                    Process.myPid(), Process.myUid());
            System.arraycopy(args, 0, values, 1, args.length);
            Method method = MediaSession.class.getDeclaredMethod(name, all);
            method.setAccessible(true);
            method.invoke(target, values);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Implements(MediaSession.class)
    public static class Session extends ShadowMediaSession {
        @RealObject
        MediaSession real;

        @Implementation
        protected void setActive(boolean active) {
            session = real;
        }

        @Implementation
        protected void setMetadata(MediaMetadata metadata) {
            session = real;
            MediaSessionRelay.metadata = metadata;
            for (Controller c : controllers) {
                c.setMetadata(metadata);
                c.executeOnMetadataChanged(metadata);
            }
        }

        @Implementation
        protected void setQueue(List<MediaSession.QueueItem> items) {
            session = real;
            queue = items;
            for (Controller c : controllers) {
                for (MediaController.Callback callback : c.getCallbacks()) {
                    callback.onQueueChanged(items);
                }
            }
        }

        @Implementation
        protected void setPlaybackState(PlaybackState state) {
            session = real;
            MediaSessionRelay.state = state;
            for (Controller c : controllers) {
                c.setPlaybackState(state);
                c.executeOnPlaybackStateChanged(state);
            }
        }
    }

    @Implements(MediaController.class)
    public static class Controller extends ShadowMediaController {
        @Override
        @Implementation
        protected void __constructor__(android.content.Context context, MediaSession.Token token) {
            super.__constructor__(context, token);
            // A controller made later starts from what the session holds now.
            setMetadata(metadata);
            setPlaybackState(state);
            controllers.add(this);
        }

        @Implementation
        protected List<MediaSession.QueueItem> getQueue() {
            return queue;
        }

        @Implementation
        protected void sendCommand(String command, Bundle args, ResultReceiver cb) {
            dispatch("dispatchCommand", new Class<?>[] {String.class, Bundle.class, ResultReceiver.class}, command, args, cb);
        }
    }

    @Implements(MediaController.TransportControls.class)
    public static class Controls extends ShadowTransportControls {
        @Implementation
        protected void prepareFromMediaId(String mediaId, Bundle extras) {
            dispatch("dispatchPrepareFromMediaId", new Class<?>[] {String.class, Bundle.class}, mediaId, extras);
        }

        @Implementation
        protected void playFromMediaId(String mediaId, Bundle extras) {
            dispatch("dispatchPlayFromMediaId", new Class<?>[] {String.class, Bundle.class}, mediaId, extras);
        }

        @Override
        @Implementation
        protected void play() {
            dispatch("dispatchPlay", new Class<?>[0]);
        }

        @Override
        @Implementation
        protected void pause() {
            dispatch("dispatchPause", new Class<?>[0]);
        }

        @Override
        @Implementation
        protected void stop() {
            dispatch("dispatchStop", new Class<?>[0]);
        }

        @Override
        @Implementation
        protected void seekTo(long pos) {
            dispatch("dispatchSeekTo", new Class<?>[] {long.class}, pos);
        }

        @Implementation
        protected void fastForward() {
            dispatch("dispatchFastForward", new Class<?>[0]);
        }

        @Implementation
        protected void rewind() {
            dispatch("dispatchRewind", new Class<?>[0]);
        }

        @Override
        @Implementation
        protected void skipToNext() {
            dispatch("dispatchNext", new Class<?>[0]);
        }

        @Override
        @Implementation
        protected void skipToPrevious() {
            dispatch("dispatchPrevious", new Class<?>[0]);
        }

        @Override
        @Implementation
        protected void skipToQueueItem(long id) {
            dispatch("dispatchSkipToItem", new Class<?>[] {long.class}, id);
        }

        @Override
        @Implementation
        protected void sendCustomAction(String action, Bundle args) {
            dispatch("dispatchCustomAction", new Class<?>[] {String.class, Bundle.class}, action, args);
        }
    }
}

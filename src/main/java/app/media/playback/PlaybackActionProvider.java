package app.media.playback;

import android.content.Context;

import androidx.annotation.Nullable;

import e.g.a.c.m1.c;
import e.g.a.c.p0;
import e.g.a.c.x0;

import java.util.List;

/**
 * Narrows the parent's action list, dropping previous, rewind and fast-forward when they do not
 * apply.
 */
public class PlaybackActionProvider extends c {

    public x0.c window = new x0.c();


    public PlaybackActionProvider(Context context, String mediaSessionTokenKey, int drawableResourceId, c.d mediaControllerProvider, @Nullable c.f customActionReceiver) {
        super(context, mediaSessionTokenKey, drawableResourceId, mediaControllerProvider, customActionReceiver);
    }

    @Override
    public List<String> b(p0 player) {
        List<String> actions = super.b(player);
        x0 timeline = player.B();
        boolean enablePrevious = false;
        boolean enableSeek = false;
        boolean enableFastForward = false;
        // With an empty timeline, or when player.b() is true, all three flags stay false and all
        // three actions are removed.
        if (!timeline.q() && !player.b()) {
            timeline.n(player.q(), window);
            enablePrevious = player.hasPrevious();
            enableSeek = window.f;
            if (!window.g) {
                // the result is not used
                player.hasNext();
            }
            // Fast-forward is enabled exactly when rewind is, both following window.f.
            enableFastForward = enableSeek;
        }
        // Removing an absent string leaves the list unchanged.
        if (!enablePrevious) {
            actions.remove("com.google.android.exoplayer.prev");
        }
        if (!enableSeek) {
            actions.remove("com.google.android.exoplayer.rewind");
        }
        if (!enableFastForward) {
            actions.remove("com.google.android.exoplayer.ffwd");
        }
        return actions;
    }
}

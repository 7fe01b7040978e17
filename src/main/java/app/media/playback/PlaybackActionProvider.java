package app.media.playback;

import android.content.Context;

import androidx.annotation.Nullable;

import e.g.a.c.m1.c;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

import java.util.List;

/**
 * Narrows the parent's action list, dropping previous, rewind and fast-forward when they do not
 * apply.
 */
public class PlaybackActionProvider extends c {

    public Timeline.Window window = new Timeline.Window();


    public PlaybackActionProvider(Context context, String mediaSessionTokenKey, int drawableResourceId, c.d mediaControllerProvider, @Nullable c.f customActionReceiver) {
        super(context, mediaSessionTokenKey, drawableResourceId, mediaControllerProvider, customActionReceiver);
    }

    @Override
    public List<String> b(Player player) {
        List<String> actions = super.b(player);
        Timeline timeline = player.B();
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

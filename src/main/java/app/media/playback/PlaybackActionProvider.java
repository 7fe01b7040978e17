/*
 * Player notification manager that uses the ExoPlayer UI drawables for each control and trims the
 * action list built by the superclass. Previous is dropped unless the player reports a previous
 * item, and rewind and fast-forward are dropped unless the current window is seekable. During an
 * ad or with an empty timeline all three are dropped.
 */
package app.media.playback;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.ui.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

import java.util.List;

public class PlaybackActionProvider extends PlayerNotificationManager {

    /**
     * Reused on every getActions call: getWindow overwrites its fields instead of allocating a new
     * window.
     */
    public Timeline.Window window = new Timeline.Window();


    public PlaybackActionProvider(Context context, String mediaSessionTokenKey, int drawableResourceId, PlayerNotificationManager.MediaDescriptionAdapter mediaControllerProvider, @Nullable PlayerNotificationManager.NotificationListener customActionReceiver) {
        super(context, mediaSessionTokenKey, drawableResourceId, mediaControllerProvider, customActionReceiver, null,
                R.drawable.exo_notification_small_icon, R.drawable.exo_notification_play, R.drawable.exo_notification_pause,
                R.drawable.exo_notification_stop, R.drawable.exo_notification_rewind, R.drawable.exo_notification_fastforward,
                R.drawable.exo_notification_previous, R.drawable.exo_notification_next, null);
    }

    @Override
    protected List<String> getActions(Player player) {
        // The superclass list is edited in place; removing an action string that is not in it
        // leaves the list unchanged.
        List<String> actions = super.getActions(player);
        Timeline timeline = player.getCurrentTimeline();
        boolean enablePrevious = false;
        boolean enableSeek = false;
        boolean enableFastForward = false;
        // With an empty timeline, or when player.isPlayingAd() is true, all three flags stay false and all
        // three actions are removed.
        if (!timeline.isEmpty() && !player.isPlayingAd()) {
            // Fills window with the current item's details, which isSeekable and isDynamic are
            // then read from.
            timeline.getWindow(player.getCurrentWindowIndex(), window);
            enablePrevious = player.hasPrevious();
            enableSeek = window.isSeekable;
            if (!window.isDynamic) {
                // the result is not used
                player.hasNext();
            }
            // Fast-forward is enabled exactly when rewind is, both following window.isSeekable.
            enableFastForward = enableSeek;
        }
        // Example: on the first item of a seekable playlist, hasPrevious is false, so only prev is
        // removed while rewind and ffwd remain.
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

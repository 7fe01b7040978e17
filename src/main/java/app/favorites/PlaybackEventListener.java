package app.favorites;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.pelvitix.radio.viewmodels.PlayingStateViewModel;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * Player listener owned by a PlayingStateViewModel. Only onPositionDiscontinuity has its own behaviour;
 * every other callback keeps the interface default.
 */
public final class PlaybackEventListener implements Player.Listener {
    public final PlayingStateViewModel owner;

    @Override
    public void onPositionDiscontinuity(int playbackState) {
        // playStartTime is stamped with wall-clock time only when the argument is 0. Any other
        // value changes nothing.
        if (playbackState == 0) {
            owner.playStartTime = System.currentTimeMillis();
        }
    }

    public PlaybackEventListener(PlayingStateViewModel owner) {
        this.owner = owner;
    }
}

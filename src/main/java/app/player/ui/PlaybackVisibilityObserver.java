/*
 * Observer that ignores the posted Boolean; on each change it hides the player view (GONE) when
 * the model's queue is empty and shows it (VISIBLE) otherwise.
 */
package app.player.ui;

import androidx.lifecycle.Observer;

import com.pelvitix.radio.fragments.PlayerStateView;
import com.pelvitix.radio.viewmodels.PlayingStateViewModel;

public final class PlaybackVisibilityObserver<T> implements Observer<Boolean> {
    public final PlayerStateView view;
    public final PlayingStateViewModel model;

    public PlaybackVisibilityObserver(PlayerStateView playerStateView, PlayingStateViewModel playingStateViewModel) {
        this.view = playerStateView;
        this.model = playingStateViewModel;
    }

    public final void onChanged(Boolean bool) {
        this.view.setVisibility(this.model.queue.isEmpty() ? 8 : 0);
    }
}

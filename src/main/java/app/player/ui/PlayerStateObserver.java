/*
 * Copies each posted pair into the player view's time bar: the pair's first value becomes the
 * position and its second the buffered position.
 */
package app.player.ui;

import androidx.lifecycle.Observer;

import com.pelvitix.radio.fragments.PlayerStateView;

import kotlin.Pair;

public final class PlayerStateObserver<T> implements Observer<Pair<Long, Long>> {
    public final PlayerStateView view;

    public PlayerStateObserver(PlayerStateView playerStateView) {
        this.view = playerStateView;
    }

    public final void onChanged(Pair<Long, Long> pair) {
        this.view.binding.timeBar.setPosition(((Number) pair.getFirst()).longValue());
        this.view.binding.timeBar.setBufferedPosition(((Number) pair.getSecond()).longValue());
    }
}

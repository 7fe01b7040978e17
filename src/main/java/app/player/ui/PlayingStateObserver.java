/*
 * Switches the player bar's play button between pause and play icons on each playingFlag emission.
 */
package app.player.ui;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import com.pelvitix.radio.fragments.PlayerStateView;
import com.transsnet.more.radio.R;

import kotlin.jvm.internal.Intrinsics;

public final class PlayingStateObserver<T> implements Observer<Boolean> {
    public final PlayerStateView view;

    public PlayingStateObserver(PlayerStateView view) {
        this.view = view;
    }

    @Override
    public void onChanged(Boolean aBoolean) {
        AppCompatImageView playButton = this.view.binding.playButton;
        Intrinsics.checkExpressionValueIsNotNull(aBoolean, "isPlaying");
        // A null Boolean throws at the check above; true shows the pause icon, and false shows the
        // play icon.
        playButton.setImageResource(aBoolean?R.drawable.ic_pause_white_24dp:R.drawable.ic_play_white_24dp);
    }
}

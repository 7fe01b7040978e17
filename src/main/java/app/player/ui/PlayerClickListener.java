/*
 * Handles a tap on the player bar by opening the playing page through the view model, using the
 * bar's own context and a null second argument.
 */
package app.player.ui;

import android.view.View;

import com.pelvitix.radio.fragments.PlayerStateView;
import com.pelvitix.radio.viewmodels.PlayingStateViewModel;

public final class PlayerClickListener implements View.OnClickListener {
    public final PlayerStateView view;
    public final PlayingStateViewModel viewModel;

    public PlayerClickListener(PlayerStateView view,PlayingStateViewModel viewModel){
        this.view = view;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View it) {
        viewModel.openPlayingPage(this.view.getContext(),null);
    }
}

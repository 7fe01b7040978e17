/*
 * Play button handler: it sends the media id of the current now-playing metadata back to the view
 * model, and does nothing until metadata has been emitted.
 */
package app.player.ui;

import android.view.View;

import com.pelvitix.radio.fragments.PlayerStateView;
import com.pelvitix.radio.viewmodels.PlayingStateViewModel;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final PlayingStateViewModel viewModel;

    /**
     * The view argument is accepted but not stored; only the view model is kept.
     */
    public PlayPauseClickListener(PlayerStateView view, PlayingStateViewModel viewModel2) {
        this.viewModel = viewModel2;
    }

    @Override
    public final void onClick(View it) {
        NowPlayingMetadata metadata = this.viewModel.nowPlayingInfo.getValue();
        if(metadata != null){
            this.viewModel.playMediaId(metadata.mediaId);
        }

    }
}

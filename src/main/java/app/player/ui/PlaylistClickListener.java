/*
 * Opens the playlist dialog from the player bar. The dialog is tagged "playlist" on the support
 * fragment manager of the activity that owns the bar.
 */
package app.player.ui;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pelvitix.radio.fragments.PlayListDialogFragment;
import com.pelvitix.radio.fragments.PlayerStateView;
import com.pelvitix.radio.viewmodels.PlayingStateViewModel;

public final class PlaylistClickListener implements View.OnClickListener {
    public final PlayerStateView view;

    /**
     * The view model argument is not kept; only the view is used, to reach its context.
     */
    public PlaylistClickListener(PlayerStateView view, PlayingStateViewModel playingStateViewModel) {
        this.view = view;
    }

    @Override
    public final void onClick(View it) {
        Context context = this.view.getContext();
        // Only a FragmentActivity context can show the dialog; any other context, such as a
        // wrapper around the activity, makes the click do nothing.
        Object candidate = context instanceof FragmentActivity ? context : null;
        FragmentActivity activity = (FragmentActivity)candidate;
        if(activity != null){
            (new PlayListDialogFragment()).show(activity.getSupportFragmentManager(),"playlist");
        }
    }
}

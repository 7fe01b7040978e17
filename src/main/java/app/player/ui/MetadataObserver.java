/*
 * Renders each NowPlayingMetadata emission into the player bar: the title, the subtitle, the time
 * bar's duration and the buffering spinner. PlayerStateAttacher registers it on the view model's
 * nowPlayingInfo with the activity as lifecycle owner.
 */
package app.player.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.pelvitix.radio.databinding.LayoutPlayertStateBinding;
import com.pelvitix.radio.fragments.PlayerStateView;

import kotlin.jvm.internal.Intrinsics;

public final class MetadataObserver<T> implements Observer<NowPlayingMetadata> {

    public final PlayerStateView view;

    public MetadataObserver(PlayerStateView view) {
        this.view = view;

    }

    @Override
    public void onChanged(NowPlayingMetadata mediaItem) {
        PlayerStateView view = this.view;
        // A null emission throws here, so nowPlayingInfo must only carry non-null values to this
        // observer.
        Intrinsics.checkExpressionValueIsNotNull(mediaItem, "mediaItem");
        LayoutPlayertStateBinding binding = view.binding;
        TextView tvTitle = binding.durationText;
        Intrinsics.checkExpressionValueIsNotNull(tvTitle, "title");
        tvTitle.setText(mediaItem.title);
        TextView tvSubTitle = binding.stateText;
        Intrinsics.checkExpressionValueIsNotNull(tvSubTitle, "subTitle");
        tvSubTitle.setText(mediaItem.subtitle);
        // The time bar's length is reset on every emission, so a new item replaces the old
        // duration.
        binding.timeBar.setDuration(mediaItem.duration);
        ProgressBar progress = binding.loadingProgress;
        Intrinsics.checkExpressionValueIsNotNull(progress, "progress");
        // GONE rather than INVISIBLE releases the spinner's layout space while nothing is
        // buffering.
        progress.setVisibility(mediaItem.isBuffering ? View.VISIBLE : View.GONE);
    }
}

/*
 * Builds the floating player bar and connects it to playback state. showWithLayout picks a
 * FrameLayout, by default the activity's content frame, adds one tagged PlayerStateView pinned to
 * its bottom, then gets a PlayingStateViewModel from the store returned by
 * SingletonViewModelStore's getInstance. Five LiveData streams from that view model drive the
 * bar's observers, with the activity as lifecycle owner. Click handlers send play, next-button and
 * bar taps back to the view model or to the playlist dialog.
 */
package app.player.ui;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.example.android.uamp.media.weight.DefaultTimeBar;
import com.pelvitix.radio.databinding.LayoutPlayertStateBinding;
import com.pelvitix.radio.fragments.PlayerStateView;
import com.pelvitix.radio.fragments.SingletonViewModelStore;
import com.pelvitix.radio.viewmodels.PlayingStateViewModel;

import com.example.android.uamp.common.MusicServiceConnection;
import app.media.di.AppViewModels;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerStateAttacher {
    public static final Companion COMPANION = new Companion(null);

    public static final class Companion {

        /**
         * Attaches to the activity's default content frame by passing a null parent.
         */
        public final void show(FragmentActivity fragmentActivity, int bottom) {
            Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
            this.showWithLayout(fragmentActivity, bottom, null);
        }

        public final void showWithLayout(FragmentActivity fragmentActivity, int bottom, FrameLayout parent) {
            Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
            if (parent == null) {
                // android.R.id.content is the frame that hosts the activity's content view; the
                // cast below relies on it being a FrameLayout.
                View view = fragmentActivity.getWindow().getDecorView().findViewById(android.R.id.content);
                Intrinsics.checkExpressionValueIsNotNull(view, "fragmentActivity.window.…yId(android.R.id.content)");
                parent = (FrameLayout) view;
            }
            FrameLayout frameLayout = parent;
            // The player bar is attached only once per layout.
            if (((View) frameLayout).findViewWithTag("playerStateView") != null) return;
            Context context = frameLayout.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "frameLayout.context");
            PlayerStateView playerStateView = new PlayerStateView(context, null, 0, 6);
            ((View) playerStateView).setTag("playerStateView");
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the bar spans the full width at its
            // natural height; gravity 80 is Gravity.BOTTOM.
            FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(-1, -2);
            layoutParam.gravity = 80;
            // bottom is a pixel margin between the bar and the parent's bottom edge.
            layoutParam.bottomMargin = bottom;
            frameLayout.addView((View) playerStateView, layoutParam);
            SingletonViewModelStore singletonViewModelStore = SingletonViewModelStore.Companion.getInstance();
            Context appContext = fragmentActivity.getApplicationContext();
            Intrinsics.checkExpressionValueIsNotNull(appContext, "applicationContext");
            MusicServiceConnection playbackConnection = AppViewModels.providePlaybackConnection(appContext);
            // The view model is stored by class in the singleton store, so when getInstance
            // returns the same store, later calls reuse the existing instance and the factory is
            // not invoked again.
            ViewModel viewModel = new ViewModelProvider(singletonViewModelStore, (ViewModelProvider.Factory) new PlayingStateViewModel.Factory((Application) appContext, playbackConnection)).get(PlayingStateViewModel.class);
            Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProvider(Single…ateViewModel::class.java)");
            PlayingStateViewModel playingStateViewModel = (PlayingStateViewModel) viewModel;
            PlayingStateViewModel viewModel2 = playingStateViewModel;
            Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
            // LiveData removes these observers when the activity is destroyed, while the view
            // model stays in the store for later bars.
            LifecycleOwner activityOwner = (LifecycleOwner) fragmentActivity;
            viewModel2.nowPlayingInfo.observe(activityOwner, new MetadataObserver((PlayerStateView) playerStateView));
            viewModel2.currentAudio.observe(activityOwner, new CoverObserver((PlayerStateView) playerStateView));
            viewModel2.playingFlag.observe(activityOwner, new PlayingStateObserver((PlayerStateView) playerStateView));
            viewModel2.progressPair.observe(activityOwner, new PlayerStateObserver((PlayerStateView) playerStateView));
            // Unlike the other four observers, the visibility observer also receives the view
            // model.
            viewModel2.isPlaying.observe(activityOwner, new PlaybackVisibilityObserver((PlayerStateView) playerStateView, playingStateViewModel));
            LayoutPlayertStateBinding binding = ((PlayerStateView) playerStateView).binding;
            DefaultTimeBar timeBar = binding.timeBar;
            Intrinsics.checkExpressionValueIsNotNull(timeBar, "timeBar");
            // The time bar is disabled here and is only driven through progressPair updates.
            timeBar.setEnabled(false);
            binding.playButton.setOnClickListener(new PlayPauseClickListener((PlayerStateView) playerStateView, playingStateViewModel));
            // The next button opens the playlist dialog through PlaylistClickListener instead of
            // calling the view model.
            binding.nextButton.setOnClickListener(new PlaylistClickListener((PlayerStateView) playerStateView, playingStateViewModel));
            ((PlayerStateView) playerStateView).setOnClickListener(new PlayerClickListener((PlayerStateView) playerStateView, playingStateViewModel));
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }
}

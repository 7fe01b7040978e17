package com.pelvitix.radio.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Episode playback screen; all seven constructor arguments become final fields. contentShowDetail,
 * showDetailHeader and layoutHeader are nested bindings, and playerView is typed only as View, so
 * callers cast it themselves.
 */
public final class ActivityEpisodePlayingBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ContentShowDetailBinding contentShowDetail;

    @NonNull
    public final ShowDetailHeaderBinding showDetailHeader;

    @NonNull
    public final View playerView;

    @NonNull
    public final LayoutHeaderBinding layoutHeader;

    @NonNull
    public final LinearLayout linearLayout;

    public ActivityEpisodePlayingBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull ContentShowDetailBinding contentShowDetail,
            @NonNull ShowDetailHeaderBinding showDetailHeader, @NonNull View playerView,
            @NonNull LayoutHeaderBinding layoutHeader, @NonNull LinearLayout linearLayout) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.contentShowDetail = contentShowDetail;
        this.showDetailHeader = showDetailHeader;
        this.playerView = playerView;
        this.layoutHeader = layoutHeader;
        this.linearLayout = linearLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

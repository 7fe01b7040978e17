package com.pelvitix.radio.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Show details screen. The root is a FrameLayout, and coordinatorLayout is a separate child field,
 * so getRoot never returns the CoordinatorLayout.
 */
public final class ActivityShowDetailsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView coverImage;

    @NonNull
    public final ContentScrollingBinding contentScrolling;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ImageView backdropImage;

    @NonNull
    public final ShowHeaderBinding showHeader;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Positional arguments: rootView, contentContainer and emptyView are all FrameLayout, and a
     * swap among them compiles unnoticed. contentScrolling and showHeader are nested bindings.
     */
    public ActivityShowDetailsBinding(@NonNull FrameLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageView coverImage,
            @NonNull ContentScrollingBinding contentScrolling, @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull LinearLayout contentLayout, @NonNull TextView collapsingToolbar,
            @NonNull ImageView backdropImage, @NonNull ShowHeaderBinding showHeader,
            @NonNull AppCompatTextView titleText, @NonNull FrameLayout contentContainer,
            @NonNull TabLayout tabLayout, @NonNull FrameLayout emptyView) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.contentScrolling = contentScrolling;
        this.coordinatorLayout = coordinatorLayout;
        this.backdropImage = backdropImage;
        this.showHeader = showHeader;
        this.titleText = titleText;
        this.contentContainer = contentContainer;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

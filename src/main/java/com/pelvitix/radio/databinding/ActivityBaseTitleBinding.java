package com.pelvitix.radio.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * View references for the base title screen. Every field is final and set once in the constructor;
 * contentScrolling and motionBaseTitle are nested bindings, and getRoot hands back the
 * CoordinatorLayout passed as rootView.
 */
public final class ActivityBaseTitleBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final ContentScrollingBinding contentScrolling;

    @NonNull
    public final MotionBaseTitleBinding motionBaseTitle;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Arguments are positional, and three are AppCompatImageView in a row, so swapping backButton,
     * settingButton and shareButton still compiles.
     */
    public ActivityBaseTitleBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
            @NonNull AppCompatImageView backButton, @NonNull ContentScrollingBinding contentScrolling,
            @NonNull MotionBaseTitleBinding motionBaseTitle, @NonNull AppCompatImageView settingButton,
            @NonNull AppCompatImageView shareButton, @NonNull TabLayout tabLayout,
            @NonNull FrameLayout titleLayout) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.contentScrolling = contentScrolling;
        this.motionBaseTitle = motionBaseTitle;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}

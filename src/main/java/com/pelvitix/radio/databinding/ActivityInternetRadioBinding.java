package com.pelvitix.radio.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvitix.radio.widget.ColorBackgroundView;
import com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal;

/**
 * Internet radio screen; the constructor takes more views than it keeps as fields, and getRoot
 * returns the ConstraintLayout passed as rootView.
 */
public final class ActivityInternetRadioBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ColorBackgroundView colorBackground;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatImageView shareButton;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final SmartRefreshHorizontal refreshLayout;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final LayoutRateSelectBinding rateSelect;

    @NonNull
    public final View overlay;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Parameter order differs from field declaration order: divider comes before subtitleText, and
     * shareButton after refreshButton. Because titleText, titleTextView and subtitleText are all
     * AppCompatTextView, and iconImage, playIcon and closeIcon are all ImageView, a swapped
     * argument compiles and silently binds the wrong view.
     */
    public ActivityInternetRadioBinding(@NonNull ConstraintLayout rootView,
            @NonNull ColorBackgroundView colorBackground, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView titleTextView, @NonNull Guideline guideline,
            @NonNull AppCompatImageView backButton, @NonNull View divider,
            @NonNull AppCompatTextView subtitleText, @NonNull FrameLayout refreshButton,
            @NonNull AppCompatImageView shareButton, @NonNull ImageView iconImage,
            @NonNull AppCompatTextView statusText, @NonNull TextView infoText, @NonNull ImageView playIcon,
            @NonNull ProgressBar loadingBar, @NonNull SmartRefreshHorizontal refreshLayout,
            @NonNull ImageView closeIcon, @NonNull LayoutRateSelectBinding rateSelect,
            @NonNull View overlay, @NonNull FrameLayout fragmentContainer, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.colorBackground = colorBackground;
        this.titleText = titleText;
        this.backButton = backButton;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.shareButton = shareButton;
        this.iconImage = iconImage;
        this.statusText = statusText;
        this.infoText = infoText;
        this.playIcon = playIcon;
        this.loadingBar = loadingBar;
        this.refreshLayout = refreshLayout;
        this.closeIcon = closeIcon;
        this.rateSelect = rateSelect;
        this.overlay = overlay;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

package com.pelvitix.radio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelvitix.radio.widget.CircleImageView;
import com.pelvitix.radio.widget.ColorBackgroundView;
import com.pelvitix.radio.widget.RippleBackground;

/**
 * Radio detail screen; getRoot returns the ConstraintLayout passed as rootView. rateSelect and
 * layoutHeader are nested bindings, and controlsGroup is a ConstraintLayout Group spanning several
 * views.
 */
public final class ActivityRadioDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView coverImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ColorBackgroundView colorBackground;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final LinearLayout controlsLayout;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final Group controlsGroup;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView playButton;

    @NonNull
    public final TextView listenerCountText;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final RippleBackground rippleBackground;

    @NonNull
    public final LayoutRateSelectBinding rateSelect;

    @NonNull
    public final View overlay;

    @NonNull
    public final LayoutHeaderBinding layoutHeader;

    /**
     * Arguments are positional and mostly TextView: titleText, nameText, timeText, durationText,
     * textView, descriptionText, listenerCountText and errorText share one type, so passing them
     * out of order compiles and binds the wrong text view. Follow the parameter list, not the
     * field order.
     */
    public ActivityRadioDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView coverImage, @NonNull TextView titleText,
            @NonNull ColorBackgroundView colorBackground, @NonNull TextView nameText,
            @NonNull CircleImageView avatarImage, @NonNull LinearLayout controlsLayout,
            @NonNull TextView timeText, @NonNull TextView durationText, @NonNull TextView textView,
            @NonNull Group controlsGroup, @NonNull Guideline guideline, @NonNull TextView descriptionText,
            @NonNull ImageView playButton, @NonNull TextView listenerCountText,
            @NonNull ProgressBar loadingBar, @NonNull TextView errorText, @NonNull RippleBackground rippleBackground,
            @NonNull LayoutRateSelectBinding rateSelect, @NonNull View overlay,
            @NonNull LayoutHeaderBinding layoutHeader) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.colorBackground = colorBackground;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.controlsLayout = controlsLayout;
        this.timeText = timeText;
        this.durationText = durationText;
        this.controlsGroup = controlsGroup;
        this.descriptionText = descriptionText;
        this.playButton = playButton;
        this.listenerCountText = listenerCountText;
        this.loadingBar = loadingBar;
        this.errorText = errorText;
        this.rippleBackground = rippleBackground;
        this.rateSelect = rateSelect;
        this.overlay = overlay;
        this.layoutHeader = layoutHeader;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

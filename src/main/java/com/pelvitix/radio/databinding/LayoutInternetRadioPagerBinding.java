package com.pelvitix.radio.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.pelvitix.radio.widget.CircleImageView;
import com.pelvitix.radio.widget.RippleBackground;

public final class LayoutInternetRadioPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final CircleImageView coverImage;

  @NonNull
  public final TextView duration;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView latestTitle;

  @NonNull
  public final Group listenViews;

  @NonNull
  public final TextView name;

  @NonNull
  public final RippleBackground rippleView;

  @NonNull
  public final TextView title;

  /**
   * Callers must pass views in this parameter order, which differs from field order. title,
   * latestTitle, name, toolbarTitle and duration are all TextViews, so swapping two of them still
   * compiles and binds the wrong view.
   */
  public LayoutInternetRadioPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull TextView title,
      @NonNull CircleImageView coverImage, @NonNull LinearLayout infoLayout,
      @NonNull TextView latestTitle, @NonNull TextView name, @NonNull Group contentViews,
      @NonNull Group listenViews, @NonNull View toolbarBackBg, @NonNull TextView toolbarTitle,
      @NonNull TextView duration, @NonNull RippleBackground rippleView) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
    this.coverImage = coverImage;
    this.infoLayout = infoLayout;
    this.latestTitle = latestTitle;
    this.name = name;
    this.listenViews = listenViews;
    this.duration = duration;
    this.rippleView = rippleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

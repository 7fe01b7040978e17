package com.pelvitix.radio.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a FrameLayout root and a FrameLayout detail container. Both are FrameLayouts, so swapped
 * arguments still compile.
 */
public final class ContentShowDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout detailContainer;

  public ContentShowDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout detailContainer) {
    this.rootView = rootView;
    this.detailContainer = detailContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

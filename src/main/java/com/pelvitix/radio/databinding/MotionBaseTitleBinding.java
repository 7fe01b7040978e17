package com.pelvitix.radio.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelvitix.radio.widget.AppbarMotionLayout;

/**
 * Root is an AppbarMotionLayout, and getRoot hands that same widget back typed as a plain View.
 */
public final class MotionBaseTitleBinding implements ViewBinding {
  @NonNull
  public final AppbarMotionLayout rootView;

  @NonNull
  public final TextView title;

  public MotionBaseTitleBinding(@NonNull AppbarMotionLayout rootView, @NonNull Guideline guideline,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

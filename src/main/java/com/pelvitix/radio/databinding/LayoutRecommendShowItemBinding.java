/*
 * Wraps layout_recommend_show_item, a FrameLayout root with no bound children, so bind only
 * null-checks and casts it.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.transsnet.more.radio.R;

public final class LayoutRecommendShowItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public LayoutRecommendShowItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root typed as FrameLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static LayoutRecommendShowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendShowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_recommend_show_item, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, since the inflater itself never attaches the view;
      // a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecommendShowItemBinding bind(@NonNull View rootView) {
    // The sole failure check, as no child ids need resolving; the cast below throws
    // ClassCastException for a non-FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutRecommendShowItemBinding((FrameLayout) rootView);
  }
}

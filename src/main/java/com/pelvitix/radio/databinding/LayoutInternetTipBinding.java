/*
 * Wraps layout_internet_tip, whose root is itself a TextView with no bound children, so bind only
 * null-checks and casts it.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.transsnet.more.radio.R;

public final class LayoutInternetTipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  public LayoutInternetTipBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    // Returns the root typed as TextView, so callers can set its text without a cast.
    return rootView;
  }

  @NonNull
  public static LayoutInternetTipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root returns detached and without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInternetTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_internet_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInternetTipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView throws ClassCastException.
    return new LayoutInternetTipBinding((TextView) rootView);
  }
}

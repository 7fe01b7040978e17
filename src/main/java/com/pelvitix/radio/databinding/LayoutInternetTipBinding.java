package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.transsnet.more.radio.R;

/**
 * The layout's root is itself a TextView, so this binding holds that single view and nothing else.
 */
public final class LayoutInternetTipBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public LayoutInternetTipBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInternetTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_internet_tip, null, false);
    // attaching to the parent is not supported
    if (attachToParent) {
      throw null;
    }
    // A null root fails here with "rootView" in the message, rather than later when the root is
    // used.
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // The cast assumes the layout's root is a TextView. Any other root type throws
    // ClassCastException.
    return new LayoutInternetTipBinding((TextView) root);
  }
}

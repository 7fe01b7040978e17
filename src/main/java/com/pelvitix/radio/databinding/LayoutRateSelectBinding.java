/*
 * Binds layout_rate_select's dataName and tvSpeed TextViews under a LinearLayout root, with bind
 * finding data_name then tv_speed after inflate builds the tree.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.transsnet.more.radio.R;

public final class LayoutRateSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dataName;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Stores the three views unchecked; bind is the path that ensures neither child is null.
   */
  public LayoutRateSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView dataName,
      @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.dataName = dataName;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root stays the inflated view; the parent contributes only
    // LayoutParams before the optional addView.
    View root = inflater.inflate(R.layout.layout_rate_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRateSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.data_name;
      TextView dataName = ViewBindings.findChildViewById(rootView, id);
      if (dataName == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      return new LayoutRateSelectBinding((LinearLayout) rootView, dataName, tvSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if data_name exists but tv_speed does not, id is R.id.tv_speed and the message
    // carries its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

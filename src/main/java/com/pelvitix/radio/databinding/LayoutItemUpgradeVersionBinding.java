/*
 * Binds layout_item_upgrade_version, a LinearLayout root with one required TextView, tvUpdateTips,
 * found by bind after inflate builds the tree.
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

public final class LayoutItemUpgradeVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUpdateTips;

  /**
   * Stores both views unchecked; bind is the path that guarantees tvUpdateTips is non-null.
   */
  public LayoutItemUpgradeVersionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvUpdateTips) {
    this.rootView = rootView;
    this.tvUpdateTips = tvUpdateTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemUpgradeVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemUpgradeVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attachToRoot is false so root stays the inflated view
    // and attaching is left to addView.
    View root = inflater.inflate(R.layout.layout_item_upgrade_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemUpgradeVersionBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early skips the return, with id still set to R.id.tv_update_tips for the
    // message.
    missingId: {
      id = R.id.tv_update_tips;
      TextView tvUpdateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTips == null) {
        break missingId;
      }

      return new LayoutItemUpgradeVersionBinding((LinearLayout) rootView, tvUpdateTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException, so a layout without tv_update_tips fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds item_talk's tvName TextView and FrameLayout viewColor under a LinearLayout root, with bind
 * finding tv_name then view_color after inflate builds the tree.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.transsnet.more.radio.R;

public final class ItemTalkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  /**
   * Typed FrameLayout, matching the class bind casts the view_color lookup to.
   */
  @NonNull
  public final FrameLayout viewColor;

  public ItemTalkBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull FrameLayout viewColor) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.viewColor = viewColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root stays the inflated view; attaching, if requested, is done by
    // the addView below.
    View root = inflater.inflate(R.layout.item_talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTalkBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block early skips the return and falls into the error path, with id
    // still set to the id just tried.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_color;
      FrameLayout viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      return new ItemTalkBinding((LinearLayout) rootView, tvName, viewColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

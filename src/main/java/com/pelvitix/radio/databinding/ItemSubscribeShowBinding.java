/*
 * Gives typed access to item_subscribe_show, a LinearLayout root with one required
 * AppCompatImageView, ivPic, located by bind after inflate creates the tree.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.transsnet.more.radio.R;

public final class ItemSubscribeShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivPic;

  /**
   * Keeps the given views as they are; bind is the path that checks ivPic is present.
   */
  public ItemSubscribeShowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivPic) {
    this.rootView = rootView;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribeShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is returned detached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscribeShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_subscribe_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribeShowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_pic;
      // The generic lookup result is cast to AppCompatImageView on assignment; a different widget
      // class at iv_pic throws ClassCastException here.
      AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      return new ItemSubscribeShowBinding((LinearLayout) rootView, ivPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With a single lookup, this message can only name iv_pic.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

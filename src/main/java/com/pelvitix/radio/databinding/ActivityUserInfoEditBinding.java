/*
 * Holds references into the activity_user_info_edit layout: a FrameLayout avatar bar, a
 * CircleImageView avatar, a back ImageView and a LineTextViewPanel for the nickname, all under a
 * LinearLayout root. The static factories create or accept the tree, then bind resolves the four
 * ids and fails fast when one is absent. Two of the children are project widget classes. The
 * layout must use those exact classes under iv_avatar and nick_name, or the assignments in bind
 * fail with ClassCastException.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvitix.radio.widget.CircleImageView;
import com.pelvitix.radio.widget.LineTextViewPanel;
import com.transsnet.more.radio.R;

public final class ActivityUserInfoEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout avatarBar;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LineTextViewPanel nickName;

  public ActivityUserInfoEditBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout avatarBar,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull LineTextViewPanel nickName) {
    this.rootView = rootView;
    this.avatarBar = avatarBar;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.nickName = nickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the inflater's return value as
    // the new LinearLayout. bind needs that root, because its lookups search below it.
    View root = inflater.inflate(R.layout.activity_user_info_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_bar;
      FrameLayout avatarBar = ViewBindings.findChildViewById(rootView, id);
      if (avatarBar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.nick_name;
      LineTextViewPanel nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      return new ActivityUserInfoEditBinding((LinearLayout) rootView, avatarBar, ivAvatar, ivBack, nickName);
    }
    // Reached only by a break. id is whichever of the four was searched last, for example iv_back
    // when the avatar views exist but the back image does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

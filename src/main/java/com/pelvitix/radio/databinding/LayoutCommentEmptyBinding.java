/*
 * Binds layout_comment_empty: a CircleImageView avatarImg, an ImageView defaultImg and a
 * FrameLayout titleContainer inside a LinearLayout root. The inflate overloads create the tree and
 * bind resolves avatar_img, default_img and title_container in that order. The holder is
 * constructed only when all three are found.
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
import com.transsnet.more.radio.R;

public final class LayoutCommentEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's CircleImageView; bind casts the avatar_img lookup to this class, so a plain
   * image view at that id throws ClassCastException.
   */
  @NonNull
  public final CircleImageView avatarImg;

  @NonNull
  public final ImageView defaultImg;

  @NonNull
  public final FrameLayout titleContainer;

  public LayoutCommentEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarImg, @NonNull ImageView defaultImg,
      @NonNull FrameLayout titleContainer) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.defaultImg = defaultImg;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no LayoutParams from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_comment_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_img;
      CircleImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.default_img;
      ImageView defaultImg = ViewBindings.findChildViewById(rootView, id);
      if (defaultImg == null) {
        break missingId;
      }

      id = R.id.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      return new LayoutCommentEmptyBinding((LinearLayout) rootView, avatarImg, defaultImg, titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if avatar_img is found but default_img is not, id is R.id.default_img here and the
    // message gives its full resource name; title_container is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

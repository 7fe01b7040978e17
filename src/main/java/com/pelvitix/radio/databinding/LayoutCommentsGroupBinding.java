/*
 * Binds layout_comments_group: the addAComment TextView, two ImageViews avatarImg and defaultImg,
 * the rvComments RecyclerView and the FrameLayout viewEmpty, all under a LinearLayout root.
 * inflate builds the tree and bind resolves the five ids in that order. It throws with the name of
 * the first absent one or constructs the holder.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.transsnet.more.radio.R;

public final class LayoutCommentsGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addAComment;

  /**
   * Typed as a plain ImageView here, while LayoutCommentEmptyBinding binds its avatar_img as a
   * CircleImageView; each binding casts to the class its own layout declares.
   */
  @NonNull
  public final ImageView avatarImg;

  @NonNull
  public final ImageView defaultImg;

  @NonNull
  public final RecyclerView rvComments;

  /**
   * A FrameLayout; bind casts the view_empty lookup to this type.
   */
  @NonNull
  public final FrameLayout viewEmpty;

  public LayoutCommentsGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView addAComment,
      @NonNull ImageView avatarImg, @NonNull ImageView defaultImg, @NonNull RecyclerView rvComments,
      @NonNull FrameLayout viewEmpty) {
    this.rootView = rootView;
    this.addAComment = addAComment;
    this.avatarImg = avatarImg;
    this.defaultImg = defaultImg;
    this.rvComments = rvComments;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given LayoutParams from
    // its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams here; attachToRoot is false so root remains the
    // inflated view, and the addView below attaches it when asked.
    View root = inflater.inflate(R.layout.layout_comments_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentsGroupBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so after a break it identifies the failed one; with
    // rv_comments missing, the first three views are found and id ends at R.id.rv_comments.
    int id;
    missingId: {
      id = R.id.add_a_comment;
      TextView addAComment = ViewBindings.findChildViewById(rootView, id);
      if (addAComment == null) {
        break missingId;
      }

      id = R.id.avatar_img;
      ImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.default_img;
      ImageView defaultImg = ViewBindings.findChildViewById(rootView, id);
      if (defaultImg == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.view_empty;
      FrameLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      return new LayoutCommentsGroupBinding((LinearLayout) rootView, addAComment, avatarImg, defaultImg, rvComments, viewEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

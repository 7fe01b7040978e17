/*
 * Holds the nine required children of layout_comment_view under a LinearLayout root: the
 * CircleImageView avatar, FrameLayouts commentContainer and likeContainer, the LikeButton likeImg,
 * and the TextViews commentTime, likeCnt, replyBtn, userComment and userName. inflate builds the
 * tree and bind resolves the ids in alphabetical order of their names, stopping at the first one
 * missing. Only when all nine are found does it call the constructor.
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

import com.like.LikeButton;
import com.pelvitix.radio.widget.CircleImageView;
import com.transsnet.more.radio.R;

public final class LayoutCommentViewBinding implements ViewBinding {
  /**
   * Each field is final and set once by the constructor, so the ten references, root plus nine
   * children, never change after binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final FrameLayout commentContainer;

  @NonNull
  public final TextView commentTime;

  @NonNull
  public final TextView likeCnt;

  @NonNull
  public final FrameLayout likeContainer;

  /**
   * Typed as the imported LikeButton class; bind casts the like_img lookup to it, so a different
   * view class at that id throws ClassCastException.
   */
  @NonNull
  public final LikeButton likeImg;

  @NonNull
  public final TextView replyBtn;

  @NonNull
  public final TextView userComment;

  @NonNull
  public final TextView userName;

  /**
   * Ten parameters in the order bind finds them, root first; they are stored without checks.
   */
  public LayoutCommentViewBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar,
      @NonNull FrameLayout commentContainer, @NonNull TextView commentTime,
      @NonNull TextView likeCnt, @NonNull FrameLayout likeContainer, @NonNull LikeButton likeImg,
      @NonNull TextView replyBtn, @NonNull TextView userComment, @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.commentContainer = commentContainer;
    this.commentTime = commentTime;
    this.likeCnt = likeCnt;
    this.likeContainer = likeContainer;
    this.likeImg = likeImg;
    this.replyBtn = replyBtn;
    this.userComment = userComment;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root comes back detached and without LayoutParams derived from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root rather than the parent,
    // which is what bind must search.
    View root = inflater.inflate(R.layout.layout_comment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentViewBinding bind(@NonNull View rootView) {
    int id;
    // The block exits at the first failed lookup; e.g. if like_cnt is absent, avatar,
    // comment_container and comment_time have been found, the five later ids are never checked,
    // and the message names like_cnt.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.comment_container;
      FrameLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.comment_time;
      TextView commentTime = ViewBindings.findChildViewById(rootView, id);
      if (commentTime == null) {
        break missingId;
      }

      id = R.id.like_cnt;
      TextView likeCnt = ViewBindings.findChildViewById(rootView, id);
      if (likeCnt == null) {
        break missingId;
      }

      id = R.id.like_container;
      FrameLayout likeContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeContainer == null) {
        break missingId;
      }

      id = R.id.like_img;
      LikeButton likeImg = ViewBindings.findChildViewById(rootView, id);
      if (likeImg == null) {
        break missingId;
      }

      id = R.id.reply_btn;
      TextView replyBtn = ViewBindings.findChildViewById(rootView, id);
      if (replyBtn == null) {
        break missingId;
      }

      id = R.id.user_comment;
      TextView userComment = ViewBindings.findChildViewById(rootView, id);
      if (userComment == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new LayoutCommentViewBinding((LinearLayout) rootView, avatar, commentContainer, commentTime, likeCnt, likeContainer, likeImg, replyBtn, userComment, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException so a required view missing from the layout fails at bind
    // time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the eleven required children of layout_replies_comment_item under a LinearLayout root: the
 * CircleImageView avatar, a RelativeLayout commentContainer, FrameLayouts likeContainer and
 * titleContainer, the LikeButton likeImg, and the TextViews commentTime, commentsTitle, likeCnt,
 * replyBtn, userComment and userName. inflate builds the tree and bind resolves the ids in
 * alphabetical order, stopping at the first missing one. The constructor runs only when all eleven
 * are found.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.like.LikeButton;
import com.pelvitix.radio.widget.CircleImageView;
import com.transsnet.more.radio.R;

public final class LayoutRepliesCommentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  /**
   * Typed RelativeLayout here, while LayoutCommentViewBinding binds its comment_container as a
   * FrameLayout; each binding casts to the class in its own layout, and a mismatch throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout commentContainer;

  @NonNull
  public final TextView commentTime;

  @NonNull
  public final TextView commentsTitle;

  @NonNull
  public final TextView likeCnt;

  @NonNull
  public final FrameLayout likeContainer;

  /**
   * Typed as the imported LikeButton; bind casts the like_img lookup to it on assignment.
   */
  @NonNull
  public final LikeButton likeImg;

  @NonNull
  public final TextView replyBtn;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final TextView userComment;

  @NonNull
  public final TextView userName;

  /**
   * Twelve parameters, root first, then the children in lookup order; nothing is checked here.
   */
  public LayoutRepliesCommentItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatar, @NonNull RelativeLayout commentContainer,
      @NonNull TextView commentTime, @NonNull TextView commentsTitle, @NonNull TextView likeCnt,
      @NonNull FrameLayout likeContainer, @NonNull LikeButton likeImg, @NonNull TextView replyBtn,
      @NonNull FrameLayout titleContainer, @NonNull TextView userComment,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.commentContainer = commentContainer;
    this.commentTime = commentTime;
    this.commentsTitle = commentsTitle;
    this.likeCnt = likeCnt;
    this.likeContainer = likeContainer;
    this.likeImg = likeImg;
    this.replyBtn = replyBtn;
    this.titleContainer = titleContainer;
    this.userComment = userComment;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRepliesCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root returns detached, without LayoutParams built from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRepliesCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root remains the inflated view rather than the parent; attaching,
    // when asked, is done by addView.
    View root = inflater.inflate(R.layout.layout_replies_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRepliesCommentItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup so a break leaves it naming the failed one; e.g. if
    // title_container is missing, the eight earlier views are found and the message names
    // title_container.
    int id;
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.comment_container;
      RelativeLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.comment_time;
      TextView commentTime = ViewBindings.findChildViewById(rootView, id);
      if (commentTime == null) {
        break missingId;
      }

      id = R.id.comments_title;
      TextView commentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentsTitle == null) {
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

      id = R.id.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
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

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new LayoutRepliesCommentItemBinding((LinearLayout) rootView, avatar, commentContainer, commentTime, commentsTitle, likeCnt, likeContainer, likeImg, replyBtn, titleContainer, userComment, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException so a missing required view is reported at bind time rather
    // than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

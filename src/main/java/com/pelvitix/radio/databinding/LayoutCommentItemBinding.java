/*
 * Gives typed access to layout_comment_item: a CommentView, a commentsTitle TextView, a ReplyPanel
 * and a FrameLayout titleContainer under a LinearLayout root. inflate builds the tree and bind
 * resolves comment_container, comments_title, reply_panel and title_container in that order. It
 * throws with the first missing name or builds the holder.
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

import com.pelvitix.radio.comment.CommentView;
import com.pelvitix.radio.comment.ReplyPanel;
import com.transsnet.more.radio.R;

public final class LayoutCommentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared CommentView; the comment_container lookup is cast to it on assignment, so the layout
   * must place that class under this id.
   */
  @NonNull
  public final CommentView commentContainer;

  @NonNull
  public final TextView commentsTitle;

  /**
   * Same casting rule: whatever sits at reply_panel must be a ReplyPanel or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ReplyPanel replyPanel;

  @NonNull
  public final FrameLayout titleContainer;

  public LayoutCommentItemBinding(@NonNull LinearLayout rootView,
      @NonNull CommentView commentContainer, @NonNull TextView commentsTitle,
      @NonNull ReplyPanel replyPanel, @NonNull FrameLayout titleContainer) {
    this.rootView = rootView;
    this.commentContainer = commentContainer;
    this.commentsTitle = commentsTitle;
    this.replyPanel = replyPanel;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the inflated view, not the parent; the parent only supplies
    // LayoutParams until the optional addView.
    View root = inflater.inflate(R.layout.layout_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves id naming the failed lookup, e.g.
    // R.id.reply_panel when only that view is absent.
    missingId: {
      id = R.id.comment_container;
      CommentView commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.comments_title;
      TextView commentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentsTitle == null) {
        break missingId;
      }

      id = R.id.reply_panel;
      ReplyPanel replyPanel = ViewBindings.findChildViewById(rootView, id);
      if (replyPanel == null) {
        break missingId;
      }

      id = R.id.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      return new LayoutCommentItemBinding((LinearLayout) rootView, commentContainer, commentsTitle, replyPanel, titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_fragment_comment_input layout under a LinearLayout root. It holds an emoji
 * picker, an emoji-aware text field, a character count, a progress bar, a send button, a
 * SmoothInputLayout container and a blank area view. Both inflate overloads finish in bind, which
 * resolves all eight ids in a fixed order. Construction succeeds only when each one is present, so
 * code holding the binding can use every field without null checks. Three of the fields use
 * project classes from the comment package, and the layout must declare those classes under these
 * ids.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvitix.radio.comment.SmoothInputLayout;
import com.pelvitix.radio.comment.emojicon.EmojiSelectLayout;
import com.pelvitix.radio.comment.emojicon.EmojiconEditText;
import com.transsnet.more.radio.R;

public final class DialogFragmentCommentInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmojiSelectLayout emojiContainer;

  @NonNull
  public final ImageView iconEmoji;

  @NonNull
  public final EmojiconEditText inputComment;

  @NonNull
  public final TextView inputCount;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView sendBtn;

  @NonNull
  public final SmoothInputLayout silAddCommentContainer;

  /**
   * Typed as plain View, so whatever class the layout uses under v_blank_area is accepted without
   * a cast failure.
   */
  @NonNull
  public final View vBlankArea;

  public DialogFragmentCommentInputBinding(@NonNull LinearLayout rootView,
      @NonNull EmojiSelectLayout emojiContainer, @NonNull ImageView iconEmoji,
      @NonNull EmojiconEditText inputComment, @NonNull TextView inputCount,
      @NonNull ProgressBar progressBar, @NonNull ImageView sendBtn,
      @NonNull SmoothInputLayout silAddCommentContainer, @NonNull View vBlankArea) {
    this.rootView = rootView;
    this.emojiContainer = emojiContainer;
    this.iconEmoji = iconEmoji;
    this.inputComment = inputComment;
    this.inputCount = inputCount;
    this.progressBar = progressBar;
    this.sendBtn = sendBtn;
    this.silAddCommentContainer = silAddCommentContainer;
    this.vBlankArea = vBlankArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCommentInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCommentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach, so the returned view is the dialog's own root, and
    // bind then searches beneath it.
    View root = inflater.inflate(R.layout.dialog_fragment_comment_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCommentInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The eight lookups share one failure exit. Each assigns id, searches, and breaks on null. A
      // layout missing both progress_bar and send_btn reports progress_bar, the earlier of the
      // two.
      id = R.id.emoji_container;
      EmojiSelectLayout emojiContainer = ViewBindings.findChildViewById(rootView, id);
      if (emojiContainer == null) {
        break missingId;
      }

      id = R.id.icon_emoji;
      ImageView iconEmoji = ViewBindings.findChildViewById(rootView, id);
      if (iconEmoji == null) {
        break missingId;
      }

      id = R.id.input_comment;
      // EmojiconEditText is assigned from a generic lookup, so a plain EditText under
      // input_comment would throw ClassCastException here, not the missing-view error.
      EmojiconEditText inputComment = ViewBindings.findChildViewById(rootView, id);
      if (inputComment == null) {
        break missingId;
      }

      id = R.id.input_count;
      TextView inputCount = ViewBindings.findChildViewById(rootView, id);
      if (inputCount == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.send_btn;
      ImageView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.sil_add_comment_container;
      SmoothInputLayout silAddCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (silAddCommentContainer == null) {
        break missingId;
      }

      id = R.id.v_blank_area;
      View vBlankArea = ViewBindings.findChildViewById(rootView, id);
      if (vBlankArea == null) {
        break missingId;
      }

      return new DialogFragmentCommentInputBinding((LinearLayout) rootView, emojiContainer, iconEmoji, inputComment, inputCount, progressBar, sendBtn, silAddCommentContainer, vBlankArea);
    }
    // Turns the id left by the failed step into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

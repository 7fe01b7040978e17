/*
 * Binds the dialog_delete_comment layout, a LinearLayout with cancel, delete and reply text views.
 * bind checks the three ids in that order and returns a binding holding all of them. Otherwise it
 * throws, naming the first id it could not find, so no field is ever left null.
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

public final class DialogDeleteCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView reply;

  public DialogDeleteCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView delete, @NonNull TextView reply) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.delete = delete;
    this.reply = reply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false at the inflater so its return value is the new root and not the parent.
    // The optional addView below then does the attaching.
    View root = inflater.inflate(R.layout.dialog_delete_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores its id before searching, which lets the shared failure code after the
      // block report the right name. For a layout without delete, the message ends in id/delete.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.reply;
      TextView reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      return new DialogDeleteCommentBinding((LinearLayout) rootView, cancel, delete, reply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the activity_reset_info layout: a LinearLayout root containing a
 * FrameLayout named activityRoot, a back icon and title, a ClearEditText and a ProgressButton from
 * the account widget package, and error and leftNumber TextViews. inflate creates the views and
 * passes the root to bind, which checks the seven ids in order and throws on the first it cannot
 * find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvitix.account.widget.ClearEditText;
import com.pelvitix.account.widget.ProgressButton;
import com.transsnet.more.radio.R;

public final class ActivityResetInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite its name, this is a FrameLayout found by id below the root, not the root itself;
   * getRoot returns the LinearLayout.
   */
  @NonNull
  public final FrameLayout activityRoot;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView backTitle;

  /**
   * A custom edit field type; the view under edit_text must be a ClearEditText, or the assignment
   * fails with ClassCastException.
   */
  @NonNull
  public final ClearEditText editText;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView leftNumber;

  @NonNull
  public final ProgressButton saveBtn;

  public ActivityResetInfoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout activityRoot,
      @NonNull ImageView backIcon, @NonNull TextView backTitle, @NonNull ClearEditText editText,
      @NonNull TextView error, @NonNull TextView leftNumber, @NonNull ProgressButton saveBtn) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.backIcon = backIcon;
    this.backTitle = backTitle;
    this.editText = editText;
    this.error = error;
    this.leftNumber = leftNumber;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off so the layout root is returned for bind; the attach below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_reset_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetInfoBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still naming the absent view.
    missingId: {
      id = R.id.activity_root;
      FrameLayout activityRoot = ViewBindings.findChildViewById(rootView, id);
      if (activityRoot == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.back_title;
      TextView backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.edit_text;
      ClearEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.left_number;
      TextView leftNumber = ViewBindings.findChildViewById(rootView, id);
      if (leftNumber == null) {
        break missingId;
      }

      id = R.id.save_btn;
      ProgressButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root must be a LinearLayout for the cast.
      return new ActivityResetInfoBinding((LinearLayout) rootView, activityRoot, backIcon, backTitle, editText, error, leftNumber, saveBtn);
    }
    // The message uses the id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

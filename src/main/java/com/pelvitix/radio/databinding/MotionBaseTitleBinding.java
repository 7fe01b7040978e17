/*
 * Binds motion_base_title, whose root is the app's AppbarMotionLayout holding a Guideline and a
 * title TextView, with bind finding guideline then title after inflate builds the tree.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvitix.radio.widget.AppbarMotionLayout;
import com.transsnet.more.radio.R;

public final class MotionBaseTitleBinding implements ViewBinding {
  /**
   * Typed AppbarMotionLayout, so getRoot returns that class and bind's cast requires the root to
   * be one.
   */
  @NonNull
  private final AppbarMotionLayout rootView;

  /**
   * A ConstraintLayout Guideline; bind casts the guideline lookup to this class on assignment.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView title;

  public MotionBaseTitleBinding(@NonNull AppbarMotionLayout rootView, @NonNull Guideline guideline,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.title = title;
  }

  @Override
  @NonNull
  public AppbarMotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MotionBaseTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root returns unattached and without LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MotionBaseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.motion_base_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MotionBaseTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MotionBaseTitleBinding((AppbarMotionLayout) rootView, guideline, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if guideline is present but title is not, id is R.id.title and the message gives
    // its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

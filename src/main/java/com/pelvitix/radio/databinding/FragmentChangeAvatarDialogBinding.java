/*
 * Binds the fragment_change_avatar_dialog layout. Only its LinearLayout root is exposed, so any
 * child views must be reached through getRoot.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.transsnet.more.radio.R;

public final class FragmentChangeAvatarDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public FragmentChangeAvatarDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeAvatarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeAvatarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the inflater returns the new LinearLayout. parent only supplies
    // layout params, and addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.fragment_change_avatar_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeAvatarDialogBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView, since the cast below would accept
    // null and store it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentChangeAvatarDialogBinding((LinearLayout) rootView);
  }
}

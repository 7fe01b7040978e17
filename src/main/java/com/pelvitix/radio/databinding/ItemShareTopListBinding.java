/*
 * Wraps item_share_top_list, whose FrameLayout root has no bound children, so bind reduces to a
 * null check and a cast.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.transsnet.more.radio.R;

public final class ItemShareTopListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public ItemShareTopListBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareTopListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root comes back detached, with no LayoutParams derived from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareTopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_share_top_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareTopListBinding bind(@NonNull View rootView) {
    // The explicit null test is the only validation, since there are no child ids to resolve.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout throws ClassCastException.
    return new ItemShareTopListBinding((FrameLayout) rootView);
  }
}

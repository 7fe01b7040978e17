/*
 * Gives typed access to layout_guide_internet_radio, a LinearLayout root with a single required
 * TextView, tvOkay, found by bind after inflate builds the tree.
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

public final class LayoutGuideInternetRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOkay;

  /**
   * Stores the views without checking them; going through bind ensures tvOkay is non-null.
   */
  public LayoutGuideInternetRadioBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOkay) {
    this.rootView = rootView;
    this.tvOkay = tvOkay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideInternetRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideInternetRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams; attachToRoot is false so root stays
    // the inflated view that bind searches.
    View root = inflater.inflate(R.layout.layout_guide_internet_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideInternetRadioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_okay;
      TextView tvOkay = ViewBindings.findChildViewById(rootView, id);
      if (tvOkay == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new LayoutGuideInternetRadioBinding((LinearLayout) rootView, tvOkay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException naming tv_okay, the one id this bind needs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

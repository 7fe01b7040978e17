/*
 * Gives typed access to layout_internet_radio_pager under a ConstraintLayout root: two
 * CircleImageViews, authorLogo and cover, the TextViews authorName, liveName and radioName, and a
 * RippleBackground. inflate builds the tree and bind resolves the six ids in order. It stops at
 * the first missing one and otherwise constructs the holder.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvitix.radio.widget.CircleImageView;
import com.pelvitix.radio.widget.RippleBackground;
import com.transsnet.more.radio.R;

public final class LayoutInternetRadioPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView authorLogo;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final CircleImageView cover;

  @NonNull
  public final TextView liveName;

  @NonNull
  public final TextView radioName;

  /**
   * Typed as the app's RippleBackground; the ripple_background lookup is cast to it, so a
   * different class at that id throws ClassCastException.
   */
  @NonNull
  public final RippleBackground rippleBackground;

  /**
   * Parameters follow the order of the lookups in bind; values are stored unchecked.
   */
  public LayoutInternetRadioPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView authorLogo, @NonNull TextView authorName,
      @NonNull CircleImageView cover, @NonNull TextView liveName, @NonNull TextView radioName,
      @NonNull RippleBackground rippleBackground) {
    this.rootView = rootView;
    this.authorLogo = authorLogo;
    this.authorName = authorName;
    this.cover = cover;
    this.liveName = liveName;
    this.radioName = radioName;
    this.rippleBackground = rippleBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInternetRadioPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and gets no LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInternetRadioPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root, not the parent; that root
    // is what bind searches.
    View root = inflater.inflate(R.layout.layout_internet_radio_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInternetRadioPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids mix camel-case entries such as authorLogo with underscore entries such as
      // live_name, and the R constants carry each form unchanged.
      id = R.id.authorLogo;
      CircleImageView authorLogo = ViewBindings.findChildViewById(rootView, id);
      if (authorLogo == null) {
        break missingId;
      }

      id = R.id.authorName;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.cover;
      CircleImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.live_name;
      TextView liveName = ViewBindings.findChildViewById(rootView, id);
      if (liveName == null) {
        break missingId;
      }

      id = R.id.radio_name;
      TextView radioName = ViewBindings.findChildViewById(rootView, id);
      if (radioName == null) {
        break missingId;
      }

      id = R.id.ripple_background;
      RippleBackground rippleBackground = ViewBindings.findChildViewById(rootView, id);
      if (rippleBackground == null) {
        break missingId;
      }

      return new LayoutInternetRadioPagerBinding((ConstraintLayout) rootView, authorLogo, authorName, cover, liveName, radioName, rippleBackground);
    }
    // Example: with authorLogo, authorName and cover found but live_name absent, id is
    // R.id.live_name, and radio_name and ripple_background are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

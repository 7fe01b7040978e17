/*
 * Holds the item_share views, shareAppName as a TextView and shareImage as an ImageView under a
 * LinearLayout root, which bind looks up in that order after inflate builds the tree.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.transsnet.more.radio.R;

public final class ItemShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public final, so callers set its content directly but the reference cannot be replaced.
   */
  @NonNull
  public final TextView shareAppName;

  @NonNull
  public final ImageView shareImage;

  public ItemShareBinding(@NonNull LinearLayout rootView, @NonNull TextView shareAppName,
      @NonNull ImageView shareImage) {
    this.rootView = rootView;
    this.shareAppName = shareAppName;
    this.shareImage = shareImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.share_app_name;
      TextView shareAppName = ViewBindings.findChildViewById(rootView, id);
      if (shareAppName == null) {
        break missingId;
      }

      // Second and last lookup; if share_app_name was found but this one fails, the message names
      // the shareImage entry.
      id = R.id.shareImage;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      return new ItemShareBinding((LinearLayout) rootView, shareAppName, shareImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Signalled as NullPointerException, so a missing view surfaces when bind runs rather than
    // when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

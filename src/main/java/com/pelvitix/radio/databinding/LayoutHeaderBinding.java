package com.pelvitix.radio.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.transsnet.more.radio.R;

public final class LayoutHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatImageView save;

  @NonNull
  public final AppCompatImageView share;

  public LayoutHeaderBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView back,
      @NonNull AppCompatImageView save, @NonNull AppCompatImageView share,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.back = back;
    this.save = save;
    this.share = share;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up back, then save, then share under rootView. The first one that is missing aborts the
   * bind with an exception.
   */
  @NonNull
  public static LayoutHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds that view's ID, so the
    // error message names it.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = (AppCompatImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatImageView save = (AppCompatImageView) rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.share;
      AppCompatImageView share = (AppCompatImageView) rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      FrameLayout root = (FrameLayout) rootView;

      // rootView must itself be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutHeaderBinding((FrameLayout) rootView, back, save, share, root);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to layout_download_button's AppCompatImageView ivPicBg and the app's
 * ProgressView under a LinearLayout root, with bind finding iv_pic_bg then progress_view after
 * inflate builds the tree.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvitix.radio.widget.ProgressView;
import com.transsnet.more.radio.R;

public final class LayoutDownloadButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivPicBg;

  /**
   * Typed as the app's ProgressView; the progress_view lookup is cast to it on assignment, so
   * another class at that id throws ClassCastException.
   */
  @NonNull
  public final ProgressView progressView;

  public LayoutDownloadButtonBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivPicBg, @NonNull ProgressView progressView) {
    this.rootView = rootView;
    this.ivPicBg = ivPicBg;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_download_button, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent then throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_pic_bg;
      AppCompatImageView ivPicBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPicBg == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      return new LayoutDownloadButtonBinding((LinearLayout) rootView, ivPicBg, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if iv_pic_bg is present but progress_view is not, id equals R.id.progress_view and
    // the message carries its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds layout_comment_loading's loadMore TextView and loadingProgress ProgressBar under a
 * LinearLayout root, with bind finding load_more then loading_progress after inflate builds the
 * tree.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.transsnet.more.radio.R;

public final class LayoutCommentLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadMore;

  /**
   * Typed ProgressBar; the same loading_progress id is bound as a ProgressBar in
   * LayoutPlayertStateBinding, each against its own layout.
   */
  @NonNull
  public final ProgressBar loadingProgress;

  public LayoutCommentLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView loadMore,
      @NonNull ProgressBar loadingProgress) {
    this.rootView = rootView;
    this.loadMore = loadMore;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root returns detached, with no LayoutParams built from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_comment_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.load_more;
      TextView loadMore = ViewBindings.findChildViewById(rootView, id);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // The root cast to LinearLayout is the last step that can fail.
      return new LayoutCommentLoadingBinding((LinearLayout) rootView, loadMore, loadingProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the entry name, e.g. the loading_progress entry when
    // load_more is present but the progress bar is not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the activity_downloaded layout: a DownloadingPanel from the app's
 * download view package, a back image, a RecyclerView, and title and info TextViews under a
 * LinearLayout root. inflate builds the views and passes the root to bind, which resolves the five
 * ids in order and throws on the first one it cannot find.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvitix.radio.download.view.DownloadingPanel;
import com.transsnet.more.radio.R;

public final class ActivityDownloadedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup's generic result is assigned to this custom type, so a view of another type under
   * downloading_panel fails with ClassCastException.
   */
  @NonNull
  public final DownloadingPanel downloadingPanel;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvInfo;

  public ActivityDownloadedBinding(@NonNull LinearLayout rootView,
      @NonNull DownloadingPanel downloadingPanel, @NonNull AppCompatImageView ivBack,
      @NonNull RecyclerView recyclerView, @NonNull TextView title, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.downloadingPanel = downloadingPanel;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.title = title;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off so inflate returns the layout root; attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_downloaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadedBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a null result breaks here with id naming the
    // absent view.
    missingId: {
      id = R.id.downloading_panel;
      DownloadingPanel downloadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (downloadingPanel == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // All five views were found; the root is cast to LinearLayout.
      return new ActivityDownloadedBinding((LinearLayout) rootView, downloadingPanel, ivBack, recyclerView, title, tvInfo);
    }
    // The resource name of the absent id is used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

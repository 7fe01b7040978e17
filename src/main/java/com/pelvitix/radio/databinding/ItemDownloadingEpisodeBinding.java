/*
 * Wraps the item_downloading_episode layout: a project DownloadButton, a logo image, and name and
 * status texts under a LinearLayout root. bind resolves btn_download, iv_logo, tv_name and
 * tv_status in order and returns a binding only when all four are found. No state is kept beyond
 * the view references, so progress and status must be written into these views by the code holding
 * the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvitix.radio.widget.DownloadButton;
import com.transsnet.more.radio.R;

public final class ItemDownloadingEpisodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DownloadButton btnDownload;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  public ItemDownloadingEpisodeBinding(@NonNull LinearLayout rootView,
      @NonNull DownloadButton btnDownload, @NonNull AppCompatImageView ivLogo,
      @NonNull TextView tvName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.ivLogo = ivLogo;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadingEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadingEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the inflater returns the new root, which bind searches. addView below
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.item_downloading_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadingEpisodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_download;
      // DownloadButton is a project widget; a view of a different class under btn_download fails
      // this assignment with ClassCastException.
      DownloadButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      // The last of four lookups; reaching it means the earlier three succeeded.
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemDownloadingEpisodeBinding((LinearLayout) rootView, btnDownload, ivLogo, tvName, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, naming the first missing id in the order above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

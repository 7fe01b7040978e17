/*
 * Holds the views of item_vertical_episode: a LinearLayout headerContainer, a RecyclerView, and
 * the text views tvName and tvViewMore, all under a LinearLayout root. inflate builds the tree and
 * bind resolves the four ids in order, throwing on the first one missing. Its fields and their
 * types are the same as those of ItemHorizontalShowBinding; only the inflated layout differs.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.transsnet.more.radio.R;

public final class ItemVerticalEpisodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed LinearLayout; bind casts the header_container lookup to this class, so a differently
   * typed view there throws ClassCastException.
   */
  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvViewMore;

  public ItemVerticalEpisodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerContainer, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvName, @NonNull TextView tvViewMore) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.recyclerView = recyclerView;
    this.tvName = tvName;
    this.tvViewMore = tvViewMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerticalEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are produced for the root and it is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerticalEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vertical_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerticalEpisodeBinding bind(@NonNull View rootView) {
    // Set right before each lookup, so on failure it names the first absent view: with
    // header_container and recycler_view present but tv_name missing, the message names tv_name
    // and tv_view_more is never checked.
    int id;
    missingId: {
      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_view_more;
      TextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      return new ItemVerticalEpisodeBinding((LinearLayout) rootView, headerContainer, recyclerView, tvName, tvViewMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

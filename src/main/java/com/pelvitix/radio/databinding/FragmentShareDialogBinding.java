/*
 * Binds the fragment_share_dialog layout, whose ConstraintLayout root holds two RecyclerViews
 * under other_list and top_list. bind resolves other_list first and then top_list, and builds the
 * binding only when both are found.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.transsnet.more.radio.R;

public final class FragmentShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView otherList;

  @NonNull
  public final RecyclerView topList;

  public FragmentShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView otherList, @NonNull RecyclerView topList) {
    this.rootView = rootView;
    this.otherList = otherList;
    this.topList = topList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false at the inflater, so bind receives the new ConstraintLayout rather than
    // parent. attachToParent is carried out by addView below.
    View root = inflater.inflate(R.layout.fragment_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // other_list is checked before top_list, so a layout without either reports other_list. In
      // that case the second list is never searched.
      id = R.id.other_list;
      RecyclerView otherList = ViewBindings.findChildViewById(rootView, id);
      if (otherList == null) {
        break missingId;
      }

      id = R.id.top_list;
      RecyclerView topList = ViewBindings.findChildViewById(rootView, id);
      if (topList == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout; any other root type fails here with
      // ClassCastException.
      return new FragmentShareDialogBinding((ConstraintLayout) rootView, otherList, topList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of whichever list was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

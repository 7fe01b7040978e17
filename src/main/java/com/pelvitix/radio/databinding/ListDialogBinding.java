/*
 * Binds list_dialog: an AppCompatImageView close, an episodesNum TextView and a RecyclerView list,
 * under a FrameLayout root. inflate builds the tree and bind resolves close, episodesNum and list
 * in that order. The holder is constructed only when all three exist.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.transsnet.more.radio.R;

public final class ListDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final TextView episodesNum;

  /**
   * Typed RecyclerView; the list lookup is cast to it on assignment, so another class at that id
   * throws ClassCastException.
   */
  @NonNull
  public final RecyclerView list;

  public ListDialogBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView close,
      @NonNull TextView episodesNum, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.close = close;
    this.episodesNum = episodesNum;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is detached and has no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attachToRoot is false so the inflater returns the
    // inflated root that bind searches.
    View root = inflater.inflate(R.layout.list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.episodesNum;
      TextView episodesNum = ViewBindings.findChildViewById(rootView, id);
      if (episodesNum == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new ListDialogBinding((FrameLayout) rootView, close, episodesNum, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with close found and episodesNum absent, id is R.id.episodesNum and list is never
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

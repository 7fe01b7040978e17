/*
 * Binds the item_explore_all_radio layout: a cover image and name and supName texts under a
 * ConstraintLayout root. bind resolves cover, name and supName in order and builds the binding
 * only when all three exist. The root is also exposed as the root field, the same object getRoot
 * returns.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.transsnet.more.radio.R;

public final class ItemExploreAllRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView supName;

  public ItemExploreAllRadioBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cover,
      @NonNull TextView name, @NonNull TextView supName) {
    this.rootView = rootView;
    this.root = rootView;
    this.cover = cover;
    this.name = name;
    this.supName = supName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreAllRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreAllRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new ConstraintLayout. addView below
    // attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.item_explore_all_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreAllRadioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing cover ends the search before name and supName, so the message names cover
      // whichever others are also absent.
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // supName is camel case; the searched name must match the layout's id exactly.
      id = R.id.supName;
      TextView supName = ViewBindings.findChildViewById(rootView, id);
      if (supName == null) {
        break missingId;
      }

      // The root is cast last; a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new ItemExploreAllRadioBinding((ConstraintLayout) rootView, cover, name, supName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

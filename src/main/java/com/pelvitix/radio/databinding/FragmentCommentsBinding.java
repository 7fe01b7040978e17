/*
 * Binds the fragment_comments layout: a default image, an edit container with a write button, a
 * name text and a comments list under a LinearLayout root. The inflate overloads create the tree
 * and pass it to bind. bind resolves the five ids in order, then either builds the binding with
 * all of them or throws. The search runs only below this root, so ids such as default_img that
 * FragmentRepliesBinding also uses do not collide.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.transsnet.more.radio.R;

public final class FragmentCommentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView defaultImg;

  @NonNull
  public final FrameLayout editContainer;

  @NonNull
  public final TextView editWriteBtn;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView rvComments;

  public FragmentCommentsBinding(@NonNull LinearLayout rootView, @NonNull ImageView defaultImg,
      @NonNull FrameLayout editContainer, @NonNull TextView editWriteBtn, @NonNull TextView name,
      @NonNull RecyclerView rvComments) {
    this.rootView = rootView;
    this.defaultImg = defaultImg;
    this.editContainer = editContainer;
    this.editWriteBtn = editWriteBtn;
    this.name = name;
    this.rvComments = rvComments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the returned view is this layout's root. The caller's choice is
    // carried out by addView below.
    View root = inflater.inflate(R.layout.fragment_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First of five checks. If default_img is missing, none of the later ids are searched, and
      // the message names default_img even when others are also absent.
      id = R.id.default_img;
      ImageView defaultImg = ViewBindings.findChildViewById(rootView, id);
      if (defaultImg == null) {
        break missingId;
      }

      id = R.id.edit_container;
      FrameLayout editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.edit_write_btn;
      TextView editWriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (editWriteBtn == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root cast assumes the layout root is a
      // LinearLayout.
      return new FragmentCommentsBinding((LinearLayout) rootView, defaultImg, editContainer, editWriteBtn, name, rvComments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_replies layout under a LinearLayout root. It holds an avatar, a back icon and
 * title, a default image, a detail link text, an edit container with a write button, an
 * empty-replies FrameLayout, a RecyclerView, a SwipeRefreshLayout and a plain view. The static
 * factories create or accept the tree and pass it to bind, which resolves eleven ids in order. The
 * binding is built only when every one is found, so all its fields are non-null. Several ids, such
 * as default_img and edit_write_btn, also appear in FragmentCommentsBinding. Each binding searches
 * only its own root, so they do not clash.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvitix.radio.widget.CircleImageView;
import com.transsnet.more.radio.R;

public final class FragmentRepliesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarImg;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView backTitle;

  @NonNull
  public final ImageView defaultImg;

  @NonNull
  public final TextView detailLink;

  @NonNull
  public final FrameLayout editContainer;

  @NonNull
  public final TextView editWriteBtn;

  @NonNull
  public final FrameLayout emptyReplies;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipe;

  /**
   * Typed as View, so any class under the id view is accepted.
   */
  @NonNull
  public final View view;

  public FragmentRepliesBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatarImg,
      @NonNull ImageView backIcon, @NonNull TextView backTitle, @NonNull ImageView defaultImg,
      @NonNull TextView detailLink, @NonNull FrameLayout editContainer,
      @NonNull TextView editWriteBtn, @NonNull FrameLayout emptyReplies,
      @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout swipe, @NonNull View view) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.backIcon = backIcon;
    this.backTitle = backTitle;
    this.defaultImg = defaultImg;
    this.detailLink = detailLink;
    this.editContainer = editContainer;
    this.editWriteBtn = editWriteBtn;
    this.emptyReplies = emptyReplies;
    this.recycler = recycler;
    this.swipe = swipe;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepliesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the new root, not the parent. Attaching is done
    // by addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_replies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepliesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Eleven lookups share one exit: each sets id, searches, and breaks when nothing is found.
      // The order decides the reported name, so a layout missing both back_title and recycler
      // reports back_title.
      id = R.id.avatar_img;
      // CircleImageView is a project widget; a different class under avatar_img fails this
      // assignment with ClassCastException.
      CircleImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.back_title;
      TextView backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.default_img;
      ImageView defaultImg = ViewBindings.findChildViewById(rootView, id);
      if (defaultImg == null) {
        break missingId;
      }

      id = R.id.detail_link;
      TextView detailLink = ViewBindings.findChildViewById(rootView, id);
      if (detailLink == null) {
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

      id = R.id.empty_replies;
      FrameLayout emptyReplies = ViewBindings.findChildViewById(rootView, id);
      if (emptyReplies == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.view;
      // The last lookup. If view is absent, the ten earlier ones have already succeeded and the
      // message names id/view.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // All eleven children were found. The root is cast last and must be a LinearLayout.
      return new FragmentRepliesBinding((LinearLayout) rootView, avatarImg, backIcon, backTitle, defaultImg, detailLink, editContainer, editWriteBtn, emptyReplies, recycler, swipe, view);
    }
    // Reached only through a break, with id naming the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

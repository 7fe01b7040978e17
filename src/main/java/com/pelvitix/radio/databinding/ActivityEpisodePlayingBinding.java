/*
 * Holds typed references to the activity_episode_playing layout: a CoordinatorLayout root with an
 * AppBarLayout, a status bar holder view, a LinearLayout title bar container and three included
 * sub-layouts. bind finds each include as a plain view and wraps it in its own binding class, so
 * commentContainer, header and titleBar are bindings rather than views. The first id that cannot
 * be found ends binding with an exception naming it.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.transsnet.more.radio.R;

public final class ActivityEpisodePlayingBinding implements ViewBinding {
  /**
   * Public here, so callers can reach the root directly as well as through getRoot.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ContentShowDetailBinding commentContainer;

  @NonNull
  public final ShowDetailHeaderBinding header;

  /**
   * Bound as a plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View statusBarHolder;

  @NonNull
  public final LayoutHeaderBinding titleBar;

  @NonNull
  public final LinearLayout titleBarContainer;

  public ActivityEpisodePlayingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ContentShowDetailBinding commentContainer,
      @NonNull ShowDetailHeaderBinding header, @NonNull View statusBarHolder,
      @NonNull LayoutHeaderBinding titleBar, @NonNull LinearLayout titleBarContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.commentContainer = commentContainer;
    this.header = header;
    this.statusBarHolder = statusBarHolder;
    this.titleBar = titleBar;
    this.titleBarContainer = titleBarContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEpisodePlayingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEpisodePlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off so inflate returns the layout root; the attach below requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_episode_playing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEpisodePlayingBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks to the throw with id naming that view.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.comment_container;
      View commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }
      // Wrapped only after its null check, so ContentShowDetailBinding.bind never gets null from
      // here; the same holds for header and titleBar below.
      ContentShowDetailBinding binding_commentContainer = ContentShowDetailBinding.bind(commentContainer);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ShowDetailHeaderBinding binding_header = ShowDetailHeaderBinding.bind(header);

      id = R.id.status_bar_holder;
      View statusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHolder == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutHeaderBinding binding_titleBar = LayoutHeaderBinding.bind(titleBar);

      id = R.id.title_bar_container;
      LinearLayout titleBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleBarContainer == null) {
        break missingId;
      }

      // The root cast requires a CoordinatorLayout; the three include bindings go in place of
      // their views.
      return new ActivityEpisodePlayingBinding((CoordinatorLayout) rootView, appBar, binding_commentContainer, binding_header, statusBarHolder, binding_titleBar, titleBarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

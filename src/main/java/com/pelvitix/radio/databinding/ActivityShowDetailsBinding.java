/*
 * Holds typed references to the activity_show_details layout: a FrameLayout root with a
 * CoordinatorLayout, an AppBarLayout, a TabLayout, cover and backdrop images, a title, content and
 * empty FrameLayouts, and two included sub-layouts. inflate creates the views and passes the root
 * to bind. bind resolves the ten ids in a fixed order, wraps content_scrolling and show_header in
 * their own binding classes, and throws on the first id it cannot find.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.transsnet.more.radio.R;

public final class ActivityShowDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backdropImage;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * Binding of the included content_scrolling view, not the raw View.
   */
  @NonNull
  public final ContentScrollingBinding contentScrolling;

  /**
   * Here the CoordinatorLayout is a descendant found by id, while getRoot returns the outer
   * FrameLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final FrameLayout emptyView;

  /**
   * Binding of the included show_header view.
   */
  @NonNull
  public final ShowHeaderBinding showHeader;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView titleText;

  public ActivityShowDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView backdropImage,
      @NonNull FrameLayout contentContainer, @NonNull ContentScrollingBinding contentScrolling,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull AppCompatImageView coverImage,
      @NonNull FrameLayout emptyView, @NonNull ShowHeaderBinding showHeader,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backdropImage = backdropImage;
    this.contentContainer = contentContainer;
    this.contentScrolling = contentScrolling;
    this.coordinatorLayout = coordinatorLayout;
    this.coverImage = coverImage;
    this.emptyView = emptyView;
    this.showHeader = showHeader;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off so inflate returns the layout root that bind needs; attaching below requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_show_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks to the throw with id still naming that view.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.backdrop_image;
      ImageView backdropImage = ViewBindings.findChildViewById(rootView, id);
      if (backdropImage == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_scrolling;
      View contentScrolling = ViewBindings.findChildViewById(rootView, id);
      if (contentScrolling == null) {
        break missingId;
      }
      // Wrapped only once the null check passes, so ContentScrollingBinding.bind never gets null
      // from here; show_header below follows the same steps.
      ContentScrollingBinding binding_contentScrolling = ContentScrollingBinding.bind(contentScrolling);

      id = R.id.coordinator_layout;
      // Found by id like any child, so the layout must give the coordinator this id.
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.cover_image;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.show_header;
      View showHeader = ViewBindings.findChildViewById(rootView, id);
      if (showHeader == null) {
        break missingId;
      }
      ShowHeaderBinding binding_showHeader = ShowHeaderBinding.bind(showHeader);

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root cast requires a FrameLayout, and the
      // two includes are passed as bindings.
      return new ActivityShowDetailsBinding((FrameLayout) rootView, appBarLayout, backdropImage, contentContainer, binding_contentScrolling, coordinatorLayout, coverImage, emptyView, binding_showHeader, tabLayout, titleText);
    }
    // The resource name of the absent id is used for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the activity_base_title layout: a CoordinatorLayout root with an app
 * bar; back, setting and share image buttons; a TabLayout; a FrameLayout title area; and two
 * included sub-layouts. bind resolves the eight ids in a fixed order. The two includes are found
 * as plain views and then wrapped in their own binding classes, so callers reach their children
 * through contentScrolling and motionBaseTitle. The first id that cannot be found ends binding
 * with an exception naming it.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.transsnet.more.radio.R;

public final class ActivityBaseTitleBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView backButton;

  /**
   * A nested binding for the included content_scrolling view, rather than the raw View.
   */
  @NonNull
  public final ContentScrollingBinding contentScrolling;

  /**
   * Likewise a nested binding, for the included motion_base_title view.
   */
  @NonNull
  public final MotionBaseTitleBinding motionBaseTitle;

  @NonNull
  public final AppCompatImageView settingButton;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout titleLayout;

  public ActivityBaseTitleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageView backButton,
      @NonNull ContentScrollingBinding contentScrolling,
      @NonNull MotionBaseTitleBinding motionBaseTitle, @NonNull AppCompatImageView settingButton,
      @NonNull AppCompatImageView shareButton, @NonNull TabLayout tabLayout,
      @NonNull FrameLayout titleLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.contentScrolling = contentScrolling;
    this.motionBaseTitle = motionBaseTitle;
    this.settingButton = settingButton;
    this.shareButton = shareButton;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build LayoutParams. With attach off, inflate returns the layout root,
    // which bind expects, and attaching happens just below when requested.
    View root = inflater.inflate(R.layout.activity_base_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseTitleBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks to the throw with id still set to the view that was
    // not found.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.content_scrolling;
      View contentScrolling = ViewBindings.findChildViewById(rootView, id);
      if (contentScrolling == null) {
        break missingId;
      }
      // Wrapped only after the null check, so ContentScrollingBinding.bind never receives a null
      // view from here.
      ContentScrollingBinding binding_contentScrolling = ContentScrollingBinding.bind(contentScrolling);

      id = R.id.motion_base_title;
      View motionBaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (motionBaseTitle == null) {
        break missingId;
      }
      // Same pattern for the second include: find the include's root, check it, then bind it.
      MotionBaseTitleBinding binding_motionBaseTitle = MotionBaseTitleBinding.bind(motionBaseTitle);

      id = R.id.setting_button;
      AppCompatImageView settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      AppCompatImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Casts the root to CoordinatorLayout and passes the include bindings, not their raw views,
      // matching the constructor.
      return new ActivityBaseTitleBinding((CoordinatorLayout) rootView, appBarLayout, backButton, binding_contentScrolling, binding_motionBaseTitle, settingButton, shareButton, tabLayout, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

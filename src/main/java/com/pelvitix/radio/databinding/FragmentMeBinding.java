/*
 * Binds the fragment_me layout under a LinearLayout root. It holds menu, settings and user-logo
 * images, a user-name text, a TabLayout with a ViewPager2, and FrameLayout entries under
 * view_downloads, view_history and view_saved. Either inflate overload produces the tree and ends
 * in bind, which resolves nine ids in a fixed order. A binding exists only if all nine are found,
 * so each public field is usable without null checks. The tab and pager are separate fields, and
 * nothing here links them.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.transsnet.more.radio.R;

public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final AppCompatImageView ivUserLogo;

  /**
   * A Material TabLayout. Any pairing with viewPager2 is left to the code that uses this binding.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final FrameLayout viewDownloads;

  @NonNull
  public final FrameLayout viewHistory;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final FrameLayout viewSaved;

  public FragmentMeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivMenu,
      @NonNull AppCompatImageView ivSetting, @NonNull AppCompatImageView ivUserLogo,
      @NonNull TabLayout tabLayout, @NonNull TextView tvUserName,
      @NonNull FrameLayout viewDownloads, @NonNull FrameLayout viewHistory,
      @NonNull ViewPager2 viewPager2, @NonNull FrameLayout viewSaved) {
    this.rootView = rootView;
    this.ivMenu = ivMenu;
    this.ivSetting = ivSetting;
    this.ivUserLogo = ivUserLogo;
    this.tabLayout = tabLayout;
    this.tvUserName = tvUserName;
    this.viewDownloads = viewDownloads;
    this.viewHistory = viewHistory;
    this.viewPager2 = viewPager2;
    this.viewSaved = viewSaved;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the new root for bind. When attachToParent is
    // true, the root is added to parent below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Nine lookups share one failure exit, and the order here decides the reported name. A
      // layout missing both iv_user_logo and view_saved reports iv_user_logo.
      id = R.id.iv_menu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_user_logo;
      AppCompatImageView ivUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivUserLogo == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view_downloads;
      FrameLayout viewDownloads = ViewBindings.findChildViewById(rootView, id);
      if (viewDownloads == null) {
        break missingId;
      }

      id = R.id.view_history;
      FrameLayout viewHistory = ViewBindings.findChildViewById(rootView, id);
      if (viewHistory == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      // A ViewPager2 is required under view_pager2. Any other class there fails this assignment
      // with ClassCastException rather than the missing-view error.
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.view_saved;
      FrameLayout viewSaved = ViewBindings.findChildViewById(rootView, id);
      if (viewSaved == null) {
        break missingId;
      }

      // Every lookup has succeeded here. The root is cast last and must be a LinearLayout.
      return new FragmentMeBinding((LinearLayout) rootView, ivMenu, ivSetting, ivUserLogo, tabLayout, tvUserName, viewDownloads, viewHistory, viewPager2, viewSaved);
    }
    // Reached only through a break, with id holding the single view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

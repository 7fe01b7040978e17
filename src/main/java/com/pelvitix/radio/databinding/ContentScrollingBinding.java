/*
 * Binds the content_scrolling layout, whose root is itself a ViewPager2, so no child lookups are
 * needed.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.transsnet.more.radio.R;

public final class ContentScrollingBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  /**
   * Refers to the very object held in rootView. bind passes the one root twice, so pager and
   * getRoot cannot diverge.
   */
  @NonNull
  public final ViewPager2 pager;

  public ContentScrollingBinding(@NonNull ViewPager2 rootView, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentScrollingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentScrollingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_scrolling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentScrollingBinding bind(@NonNull View rootView) {
    // With no lookups to fail, there are only two checks. This explicit null test throws
    // NullPointerException with the message rootView. The cast below throws ClassCastException if
    // the root is not a ViewPager2.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    ViewPager2 pager = (ViewPager2) rootView;
    return new ContentScrollingBinding((ViewPager2) rootView, pager);
  }
}

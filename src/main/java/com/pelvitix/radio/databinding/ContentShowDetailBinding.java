/*
 * Wraps the content_show_detail layout, a single FrameLayout that serves as both the root and the
 * content container.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.transsnet.more.radio.R;

public final class ContentShowDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView. bind casts the root once and passes it for both constructor
   * arguments, so anything placed in content is placed in the root.
   */
  @NonNull
  public final FrameLayout content;

  public ContentShowDetailBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentShowDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentShowDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_show_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentShowDetailBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently and store a null root, so this check is what rejects it,
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    FrameLayout content = (FrameLayout) rootView;
    return new ContentShowDetailBinding((FrameLayout) rootView, content);
  }
}

package com.pelvitix.radio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemShareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final ImageView shareIcon;

  /**
   * Takes views in field order: the LinearLayout root, the title text, then the icon. All three
   * are required non-null.
   */
  public ItemShareBinding(@NonNull LinearLayout rootView, @NonNull TextView shareTitle,
      @NonNull ImageView shareIcon) {
    this.rootView = rootView;
    this.shareTitle = shareTitle;
    this.shareIcon = shareIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

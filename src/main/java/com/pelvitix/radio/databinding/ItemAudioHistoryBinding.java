package com.pelvitix.radio.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.pelvitix.radio.widget.CircleImageView;
import com.pelvitix.radio.widget.GridLayoutLayout;

/**
 * Row binding whose root is a GridLayoutLayout. It holds an avatar, an icon and two text views.
 */
public final class ItemAudioHistoryBinding implements ViewBinding {
  @NonNull
  public final GridLayoutLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * The subtitle argument precedes title, and both are TextViews, so swapping them compiles but
   * shows each text in the other's place.
   */
  public ItemAudioHistoryBinding(@NonNull GridLayoutLayout rootView,
      @NonNull CircleImageView avatar, @NonNull AppCompatImageView icon,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

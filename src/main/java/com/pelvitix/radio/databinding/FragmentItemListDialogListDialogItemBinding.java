package com.pelvitix.radio.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Row binding with a check box and two text views. The subtitle argument comes before title, and
 * both are TextViews, so swapping them compiles silently.
 */
public final class FragmentItemListDialogListDialogItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public FragmentItemListDialogListDialogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

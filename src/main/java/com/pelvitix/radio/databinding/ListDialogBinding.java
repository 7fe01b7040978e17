package com.pelvitix.radio.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  /**
   * Parameter order puts title before list, unlike field order. title and titleSmall are both
   * TextViews, so swapping them goes unnoticed by the compiler.
   */
  public ListDialogBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView back,
      @NonNull TextView title, @NonNull RecyclerView list, @NonNull TextView titleSmall,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

package com.pelvitix.radio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout root and two lists. firstList and secondList share one type, so passing
 * them in the wrong order still compiles and silently swaps them.
 */
public final class FragmentShareDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  public FragmentShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView firstList, @NonNull RecyclerView secondList) {
    this.rootView = rootView;
    this.firstList = firstList;
    this.secondList = secondList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

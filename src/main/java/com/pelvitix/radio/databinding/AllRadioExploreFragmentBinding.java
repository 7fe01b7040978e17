package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.transsnet.more.radio.R;

/**
 * Holds the FrameLayout root and its single list, all built by inflate.
 */
public final class AllRadioExploreFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  public AllRadioExploreFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Builds the binding from the layout and fails fast if the list view is absent, so it never
   * returns a half-filled binding.
   */
  @NonNull
  public static AllRadioExploreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // the parent, which the FrameLayout cast below needs.
    View root = inflater.inflate(R.layout.all_radio_explore_fragment, parent, false);
    // Attaching by hand keeps the returned root the same either way; passing true with a null
    // parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    RecyclerView list = (RecyclerView) root.findViewById(R.id.list);
    if (list == null) {
      // The error names the missing ID by resource name, which is easier to trace than a bare
      // number.
      String missingId = root.getResources().getResourceName(R.id.list);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The layout's root must be a FrameLayout, otherwise this cast throws ClassCastException.
    return new AllRadioExploreFragmentBinding((FrameLayout) root, list);
  }
}

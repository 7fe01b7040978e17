/*
 * Exposes the item_local_area_city layout's RadioButton and tvAreaCityName TextView under a
 * LinearLayout root, with bind resolving radio_button then tv_area_city_name after inflate builds
 * the tree.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.transsnet.more.radio.R;

/**
 * Fields are final and public, so callers read the widgets directly but cannot swap them after
 * construction.
 */
public final class ItemLocalAreaCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView tvAreaCityName;

  public ItemLocalAreaCityBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radioButton,
      @NonNull TextView tvAreaCityName) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.tvAreaCityName = tvAreaCityName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalAreaCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root is returned unattached and without
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalAreaCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at the inflated view; with true,
    // LayoutInflater would return the parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.item_local_area_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalAreaCityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tv_area_city_name;
      TextView tvAreaCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCityName == null) {
        break missingId;
      }

      return new ItemLocalAreaCityBinding((LinearLayout) rootView, radioButton, tvAreaCityName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_area_current_location layout: a FrameLayout under container_location, a
 * RadioButton and a name text, all under a LinearLayout root. bind resolves the three ids in that
 * order and returns a binding only when every one is found. Otherwise it throws, naming the first
 * missing id.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.transsnet.more.radio.R;

public final class ItemAreaCurrentLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerLocation;

  /**
   * A RadioButton found by id and not grouped here; any exclusive selection across rows is handled
   * outside this binding.
   */
  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView tvName;

  public ItemAreaCurrentLocationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerLocation, @NonNull RadioButton radioButton,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.containerLocation = containerLocation;
    this.radioButton = radioButton;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAreaCurrentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAreaCurrentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater hands back the new root, which bind needs. Attaching is done
    // by addView below when asked.
    View root = inflater.inflate(R.layout.item_area_current_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAreaCurrentLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first. If container_location is missing, the other two ids are never searched and
      // the message names container_location.
      id = R.id.container_location;
      FrameLayout containerLocation = ViewBindings.findChildViewById(rootView, id);
      if (containerLocation == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemAreaCurrentLocationBinding((LinearLayout) rootView, containerLocation, radioButton, tvName);
    }
    // Runs only after a break, with id naming the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of the dialog_country_languange_select layout: a LinearLayout list container and
 * a confirm text view under a LinearLayout root. The factories inflate or accept the tree. bind
 * then resolves ll_list and then confirm_button, and throws with the missing name if either is
 * absent.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.transsnet.more.radio.R;

public final class DialogCountryLanguangeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain LinearLayout rather than a RecyclerView, so any list rows must be added to it as child
   * views.
   */
  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final TextView confirmButton;

  public DialogCountryLanguangeSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llList, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.llList = llList;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountryLanguangeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountryLanguangeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_country_languange_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountryLanguangeSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_list;
      // The declared type drives the unchecked cast inside findChildViewById. A view under ll_list
      // that is not a LinearLayout fails here with ClassCastException.
      LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new DialogCountryLanguangeSelectBinding((LinearLayout) rootView, llList, confirmButton);
    }
    // Only the failure path reaches this. id names ll_list or confirm_button, whichever lookup
    // broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

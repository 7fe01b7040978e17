/*
 * Wraps the item_country_languange layout: a flag image, a country or language text and a
 * selected-state image under a LinearLayout root. bind resolves iv_flag, tv_country_lang and
 * iv_selected in order and creates the binding only when all three exist.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.transsnet.more.radio.R;

public final class ItemCountryLanguangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final TextView tvCountryLang;

  /**
   * Only a reference is held; nothing in this binding shows or hides it.
   */
  @NonNull
  public final ImageView ivSelected;

  public ItemCountryLanguangeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFlag, @NonNull TextView tvCountryLang, @NonNull ImageView ivSelected) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.tvCountryLang = tvCountryLang;
    this.ivSelected = ivSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryLanguangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryLanguangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so its return value is the new root. attachToParent is applied
    // by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_country_languange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryLanguangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before searching so the failure code can name it. If iv_flag is missing,
      // the other two are not searched.
      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.tv_country_lang;
      TextView tvCountryLang = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryLang == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // The constructor takes flag, text, then selected, the same order as the lookups. The root
      // is cast last.
      return new ItemCountryLanguangeBinding((LinearLayout) rootView, ivFlag, tvCountryLang, ivSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

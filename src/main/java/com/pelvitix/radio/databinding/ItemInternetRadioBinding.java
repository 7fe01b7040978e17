/*
 * Binds the item_internet_radio layout to a LinearLayout root plus four AppCompatImageView
 * children. Both inflate overloads end in bind, which resolves ivCover1, ivCover2, ivCover3 and
 * ivEmpty in that order and throws on the first missing id. The constructor stores the found views
 * in final fields that callers use directly.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.transsnet.more.radio.R;

public final class ItemInternetRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCover1;

  @NonNull
  public final AppCompatImageView ivCover2;

  @NonNull
  public final AppCompatImageView ivCover3;

  @NonNull
  public final AppCompatImageView ivEmpty;

  public ItemInternetRadioBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCover1, @NonNull AppCompatImageView ivCover2,
      @NonNull AppCompatImageView ivCover3, @NonNull AppCompatImageView ivEmpty) {
    this.rootView = rootView;
    this.ivCover1 = ivCover1;
    this.ivCover2 = ivCover2;
    this.ivCover3 = ivCover3;
    this.ivEmpty = ivEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInternetRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no LayoutParams and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInternetRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_internet_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInternetRadioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover1;
      // findChildViewById is generic, so the result is cast to the declared AppCompatImageView
      // type on assignment; a view of another class under this id throws ClassCastException.
      AppCompatImageView ivCover1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover1 == null) {
        break missingId;
      }

      id = R.id.iv_cover2;
      AppCompatImageView ivCover2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover2 == null) {
        break missingId;
      }

      id = R.id.iv_cover3;
      AppCompatImageView ivCover3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover3 == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      return new ItemInternetRadioBinding((LinearLayout) rootView, ivCover1, ivCover2, ivCover3, ivEmpty);
    }
    // id still holds the value set just before the failed lookup, so getResourceName reports that
    // exact view; e.g. if iv_cover3 is absent, ivCover1 and ivCover2 are found and the message
    // names iv_cover3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

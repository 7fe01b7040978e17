/*
 * Wraps the item_audio layout: two image views under iv_pic and iv_radio and two text views under
 * tv_name1 and tv_name2, inside a LinearLayout root. bind looks up those four ids in order and
 * builds the binding only when all are present, so its fields are never null.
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

public final class ItemAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivRadio;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  public ItemAudioBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPic,
      @NonNull ImageView ivRadio, @NonNull TextView tvName1, @NonNull TextView tvName2) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.ivRadio = ivRadio;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so its return value is the new root. addView below attaches it
    // when asked, and throws if parent is null.
    View root = inflater.inflate(R.layout.item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups share one failure exit. If tv_name1 and tv_name2 are both missing, the message
      // names tv_name1 because it is searched first.
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_radio;
      ImageView ivRadio = ViewBindings.findChildViewById(rootView, id);
      if (ivRadio == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      // The root is cast after all four lookups; a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new ItemAudioBinding((LinearLayout) rootView, ivPic, ivRadio, tvName1, tvName2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full resource name rather than the integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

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

public final class ItemListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView detailsButton;

  @NonNull
  public final TextView title;

  public ItemListDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView deleteButton,
      @NonNull ImageView detailsButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.detailsButton = detailsButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.details_button;
      ImageView detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemListDialogBinding((LinearLayout) rootView, deleteButton, detailsButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

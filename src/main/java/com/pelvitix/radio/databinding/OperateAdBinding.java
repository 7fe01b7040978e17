package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.transsnet.more.radio.R;

public final class OperateAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView operateClose;

  @NonNull
  public final FrameLayout operateFrameLayout;

  @NonNull
  public final ImageView operateImage;

  public OperateAdBinding(@NonNull FrameLayout rootView, @NonNull ImageView operateClose,
      @NonNull FrameLayout operateFrameLayout, @NonNull ImageView operateImage) {
    this.rootView = rootView;
    this.operateClose = operateClose;
    this.operateFrameLayout = operateFrameLayout;
    this.operateImage = operateImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperateAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperateAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.operate_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperateAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.operate_close;
      ImageView operateClose = ViewBindings.findChildViewById(rootView, id);
      if (operateClose == null) {
        break missingId;
      }

      id = R.id.operate_frame_layout;
      FrameLayout operateFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (operateFrameLayout == null) {
        break missingId;
      }

      id = R.id.operate_image;
      ImageView operateImage = ViewBindings.findChildViewById(rootView, id);
      if (operateImage == null) {
        break missingId;
      }

      return new OperateAdBinding((FrameLayout) rootView, operateClose, operateFrameLayout, operateImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

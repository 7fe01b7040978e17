/*
 * Binds the activity_user_avatar_preview layout, whose LinearLayout root holds a change-photo text
 * view, back and download images and a zoomable PhotoView. bind finds those four children by id in
 * declaration order and builds the binding only once every one is present. Code holding the
 * binding reads the public fields directly and passes getRoot to whatever shows the screen.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.transsnet.more.radio.R;

public final class ActivityUserAvatarPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changePhoto;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final PhotoView photoView;

  public ActivityUserAvatarPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changePhoto, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivDownload, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.changePhoto = changePhoto;
    this.ivBack = ivBack;
    this.ivDownload = ivDownload;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAvatarPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAvatarPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_avatar_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAvatarPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.change_photo;
      // findChildViewById returns whatever type the assignment asks for, so the cast happens here.
      // A view under change_photo that is not a TextView raises ClassCastException rather than the
      // missing-view error below.
      TextView changePhoto = ViewBindings.findChildViewById(rootView, id);
      if (changePhoto == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_download;
      AppCompatImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      return new ActivityUserAvatarPreviewBinding((LinearLayout) rootView, changePhoto, ivBack, ivDownload, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id left by the failing step into its resource name, so the
    // message reads like ...:id/photo_view instead of a bare integer. The exception type stays
    // NullPointerException for every missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

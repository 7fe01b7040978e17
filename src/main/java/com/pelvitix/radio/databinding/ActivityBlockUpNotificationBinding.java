/*
 * Holds typed references to the activity_block_up_notification layout: two ImageViews and five
 * TextViews under a LinearLayout root. inflate creates the layout and gives its root to bind. bind
 * checks the seven ids one by one in the order listed and throws on the first it cannot find, so a
 * returned binding never holds a null field.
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

public final class ActivityBlockUpNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOtherNews;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvTitle;

  public ActivityBlockUpNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPic, @NonNull ImageView ivPlayIcon, @NonNull TextView tvClose,
      @NonNull TextView tvContent, @NonNull TextView tvOtherNews, @NonNull TextView tvRead,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.ivPlayIcon = ivPlayIcon;
    this.tvClose = tvClose;
    this.tvContent = tvContent;
    this.tvOtherNews = tvOtherNews;
    this.tvRead = tvRead;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockUpNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the root detached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockUpNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays off during inflation so the returned view is the layout root bind works on; a
    // true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_block_up_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockUpNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so when a lookup yields null the break carries that id
    // to the error path below.
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_play_icon;
      ImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_other_news;
      TextView tvOtherNews = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherNews == null) {
        break missingId;
      }

      id = R.id.tv_read;
      TextView tvRead = ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityBlockUpNotificationBinding((LinearLayout) rootView, ivPic, ivPlayIcon, tvClose, tvContent, tvOtherNews, tvRead, tvTitle);
    }
    // getResourceName gives the readable name of the absent id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

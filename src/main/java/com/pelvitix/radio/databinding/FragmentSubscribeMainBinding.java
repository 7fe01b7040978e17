/*
 * Binds the fragment_subscribe_main layout under a LinearLayout root. It holds a FrameLayout slot
 * under fragment_content, an action image, an action text, and a FrameLayout under view_switch.
 * Either inflate overload passes the tree to bind, which resolves those four ids in order. The
 * binding exists only once all four are found, so its fields never need null checks.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.transsnet.more.radio.R;

public final class FragmentSubscribeMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final AppCompatImageView ivAction;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final FrameLayout viewSwitch;

  public FragmentSubscribeMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContent, @NonNull AppCompatImageView ivAction,
      @NonNull TextView tvAction, @NonNull FrameLayout viewSwitch) {
    this.rootView = rootView;
    this.fragmentContent = fragmentContent;
    this.ivAction = ivAction;
    this.tvAction = tvAction;
    this.viewSwitch = viewSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new root. attachToParent is carried
    // out by addView below.
    View root = inflater.inflate(R.layout.fragment_subscribe_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // fragment_content is checked first. If it is absent, iv_action, tv_action and view_switch
      // are not searched and the message names fragment_content.
      id = R.id.fragment_content;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.iv_action;
      // An AppCompatImageView is required under iv_action; a view of another class there fails
      // this assignment with ClassCastException.
      AppCompatImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.view_switch;
      FrameLayout viewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitch == null) {
        break missingId;
      }

      return new FragmentSubscribeMainBinding((LinearLayout) rootView, fragmentContent, ivAction, tvAction, viewSwitch);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

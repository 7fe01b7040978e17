/*
 * Holds typed references to the activity_push_turn_on_hint layout: three TextViews, tvNotNow,
 * tvNotShowAgain and tvTurnOn, under a LinearLayout root. inflate builds the layout and hands its
 * root to bind, which checks the three ids in order and throws on the first it cannot find.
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

public final class ActivityPushTurnOnHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNotNow;

  @NonNull
  public final TextView tvNotShowAgain;

  @NonNull
  public final TextView tvTurnOn;

  public ActivityPushTurnOnHintBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNotNow,
      @NonNull TextView tvNotShowAgain, @NonNull TextView tvTurnOn) {
    this.rootView = rootView;
    this.tvNotNow = tvNotNow;
    this.tvNotShowAgain = tvNotShowAgain;
    this.tvTurnOn = tvTurnOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushTurnOnHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushTurnOnHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off so inflate returns the layout root bind needs; attaching below requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_push_turn_on_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushTurnOnHintBinding bind(@NonNull View rootView) {
    int id;
    // Every id is stored before its lookup, so a null result breaks here with id naming the absent
    // view.
    missingId: {
      id = R.id.tv_not_now;
      TextView tvNotNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNow == null) {
        break missingId;
      }

      id = R.id.tv_not_show_again;
      TextView tvNotShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvNotShowAgain == null) {
        break missingId;
      }

      id = R.id.tv_turn_on;
      TextView tvTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnOn == null) {
        break missingId;
      }

      // All three views were found; the root must be a LinearLayout for the cast.
      return new ActivityPushTurnOnHintBinding((LinearLayout) rootView, tvNotNow, tvNotShowAgain, tvTurnOn);
    }
    // The exception message uses the resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

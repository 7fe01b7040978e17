/*
 * Wraps the activity_submit_internet_radio layout in an object that holds its LinearLayout root,
 * the link input field and the back and submit text views. Both inflate overloads create the view
 * tree and hand it to bind. bind finds each required child by id and returns a filled-in instance,
 * or throws if any child is absent. The fields are final and set once, so a binding stays tied to
 * the one tree it was built from; inflating again gives a separate tree and a separate binding.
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

import com.google.android.material.textfield.TextInputEditText;
import com.transsnet.more.radio.R;

public final class ActivitySubmitInternetRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText editLink;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvSubmit;

  public ActivitySubmitInternetRadioBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText editLink, @NonNull TextView tvBack, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.editLink = editLink;
    this.tvBack = tvBack;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubmitInternetRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitInternetRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. With true it would return the parent instead of the
    // new root, and bind would then search the wrong tree. Passing parent still lets it build
    // matching layout params, and the view is added by hand below when asked.
    View root = inflater.inflate(R.layout.activity_submit_internet_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitInternetRadioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_link;
      TextInputEditText editLink = ViewBindings.findChildViewById(rootView, id);
      if (editLink == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new ActivitySubmitInternetRadioBinding((LinearLayout) rootView, editLink, tvBack, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

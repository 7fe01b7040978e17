/*
 * Holds a typed reference to the single bound child of the activity_splash layout, spotImage,
 * under a LinearLayout root. inflate creates the views and passes the root to bind, which throws
 * if spot_image is absent.
 */
package com.pelvitix.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.transsnet.more.radio.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView spotImage;

  public ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull ImageView spotImage) {
    this.rootView = rootView;
    this.spotImage = spotImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off so inflate returns the layout root; attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block still routes a null result to the throw with id set.
    missingId: {
      id = R.id.spot_image;
      ImageView spotImage = ViewBindings.findChildViewById(rootView, id);
      if (spotImage == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ActivitySplashBinding((LinearLayout) rootView, spotImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.pelvitix.radio.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.transsnet.more.radio.R;

public final class LayoutRateSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dataName;

  @NonNull
  public final TextView dataSize;

  public LayoutRateSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView dataName,
      @NonNull TextView dataSize) {
    this.rootView = rootView;
    this.dataName = dataName;
    this.dataSize = dataSize;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds to a LinearLayout root. Throws NullPointerException naming the first missing ID,
   * checking data_name before tv_speed.
   */
  @NonNull
  public static LayoutRateSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.data_name;
      TextView dataName = (TextView) rootView.findViewById(id);
      if (dataName == null) {
        break missingId;
      }

      // The dataSize field is bound to the view with ID tv_speed.
      id = R.id.tv_speed;
      TextView dataSize = (TextView) rootView.findViewById(id);
      if (dataSize == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutRateSelectBinding((LinearLayout) rootView, dataName, dataSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

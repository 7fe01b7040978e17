package com.pelvitix.radio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds no child views. The class has no fields or constructor and keeps no view references.
 */
public final class FragmentMySubcriptionBinding implements ViewBinding {

  @NonNull
  @Override
  public View getRoot() {
    return null;
  }

}

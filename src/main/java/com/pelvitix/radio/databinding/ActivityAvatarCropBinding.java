package com.pelvitix.radio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds no view fields; every instance comes from the no-argument constructor.
 */
public final class ActivityAvatarCropBinding implements ViewBinding {

    public ActivityAvatarCropBinding() {
    }

    @Override
    @NonNull
    public View getRoot() {
        return null;
    }
}

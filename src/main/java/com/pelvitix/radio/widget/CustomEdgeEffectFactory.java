/*
 * Supplies RecyclerView overscroll edge effects tinted with the app's green_primary color, read
 * from the global application resources.
 */
package com.pelvitix.radio.widget;

import android.os.Build;
import android.widget.EdgeEffect;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.transsnet.more.radio.R;

import lib.app.common.base.App2;

public class CustomEdgeEffectFactory extends RecyclerView.EdgeEffectFactory {
    @NonNull
    @Override
    public EdgeEffect createEdgeEffect(@NonNull RecyclerView view, int direction) {
        EdgeEffect edgeEffect = super.createEdgeEffect(view, direction);
        // EdgeEffect.setColor exists only from API 21, so older devices keep the default color.
        if (Build.VERSION.SDK_INT >= 21) {
            edgeEffect.setColor(App2.instance.getResources().getColor(R.color.green_primary));
        }
        return edgeEffect;
    }
}

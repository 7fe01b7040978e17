/*
 * Ties a MotionLayout transition to the scroll of its parent AppBarLayout: on attach it registers
 * as that bar's offset listener, and each offset becomes transition progress.
 */
package com.pelvitix.radio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.google.android.material.appbar.AppBarLayout;

public class AppbarMotionLayout extends MotionLayout implements AppBarLayout.OnOffsetChangedListener {

    public AppbarMotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) return;
        ViewParent parent = getParent();

        if (parent != null) {
            // The parent must be an AppBarLayout, or this cast throws.
            AppBarLayout appbar = (AppBarLayout) parent;
            appbar.addOnOffsetChangedListener(this);
        }
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (isInEditMode()) return;

        // Offset runs from 0 when expanded to minus the total scroll range when collapsed, so
        // range 300 and offset -150 give progress 0.5.
        float progress = Float.valueOf(-verticalOffset) / Float.valueOf(appBarLayout.getTotalScrollRange());
        setProgress(progress);
    }


}

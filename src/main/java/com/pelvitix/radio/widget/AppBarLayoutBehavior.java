package com.pelvitix.radio.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.anim.AlwaysDragCallback;

/**
 * AppBarLayout behavior whose app bar can be dragged in every state, also when the scrolling
 * content below it is empty or short.
 */
public class AppBarLayoutBehavior extends AppBarLayout.Behavior {

    public AppBarLayoutBehavior() {
        setDragCallback(new AlwaysDragCallback(this));
    }

    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDragCallback(new AlwaysDragCallback(this));
    }
}

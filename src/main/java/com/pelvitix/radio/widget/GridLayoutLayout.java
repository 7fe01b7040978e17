/*
 * ConstraintLayout item for a RecyclerView with a GridLayoutManager; it measures its width as the
 * width it is offered divided by its own span size.
 */
package com.pelvitix.radio.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

public class GridLayoutLayout extends ConstraintLayout {
    public GridLayoutLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isInEditMode()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Outside edit mode the layout params must be GridLayoutManager's, or this cast throws.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) getLayoutParams();

        int rawWidth = MeasureSpec.getSize(widthMeasureSpec);
        int spanSize = isInEditMode() ? 1 : params.getSpanSize();
        // For example, 1080 px offered with a span size of 3 measures the width as exactly 360.
        int width = rawWidth / spanSize;
        int widthMds = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);

        super.onMeasure(widthMds, heightMeasureSpec);
    }
}

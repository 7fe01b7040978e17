/*
 * Draws a sticky group header band over a RecyclerView and a divider for every other item. For
 * each visible child, onDrawOver either paints the header rectangle or hands the child to
 * drawDivide. The rectangle is pinned below the top padding and is pushed up when the group's last
 * item scrolls past it. It relies on BaseDecoration for the group tests and for groupHeight and
 * divideHeight, and it treats every position as sticky.
 */
package com.pelvitix.common.widget.decoration.group;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.common.widget.decoration.BaseDecoration;

public class FirstPowerfulStickyDecoration extends BaseDecoration {

    /**
     * Created with defaults and never configured here, so headers are filled with Paint's default
     * settings.
     */
    private final Paint mStickyPaint = new Paint();

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        final int itemCount = state.getItemCount();
        final int childCount = parent.getChildCount();
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        for (int layoutPos = 0; layoutPos < childCount; layoutPos++) {
            View child = parent.getChildAt(layoutPos);
            final int adapterPos = parent.getChildAdapterPosition(child);
            if (isFirstInGroup(adapterPos)
                    || isFirstLineInGroup(adapterPos, layoutPos)) {
                final int viewBottom = child.getBottom();
                // This is the band's lower edge plus one divider. For example, with groupHeight
                // 40, divideHeight 2, child top 0 and no padding, top is 42 and the band is drawn
                // from 0 to 40.
                int top = Math.max(groupHeight + divideHeight, child.getTop() + parent.getPaddingTop());
                if (adapterPos + 1 < itemCount) {
                    if (isLastInGroup(parent, adapterPos)) {
                        //当推移到这个位置时（头部下一个）
                        if (viewBottom < top - divideHeight) {
                            top = viewBottom + divideHeight;
                        }
                    }
                }
                c.drawRect(left, top - divideHeight - groupHeight, right, top - divideHeight, mStickyPaint);
                onStickyHeaderDrawn(adapterPos);
            } else {
                drawDivide(c, parent, child, adapterPos, left, right);
            }
        }
    }

    @Override
    public boolean isStickyPosition(int position) {
        return true;
    }

    @Override
    public String getGroupName(int position) {
        return null;
    }
}

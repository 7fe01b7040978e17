/*
 * Variant of the sticky header decoration that pins the band stickyOffset pixels from the top,
 * with no divider gap between the band and the content. A child gets the header when it starts a
 * group or overlaps the band area; otherwise drawDivide handles it. Every position counts as
 * sticky, and getGroupName yields null for all of them.
 */
package com.pelvitix.common.widget.decoration.group;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.common.widget.decoration.BaseDecoration;

public class SubPowerfulStickyDecoration extends BaseDecoration {
    /**
     * Used without any configuration, so the band is painted with default Paint settings.
     */
    private final Paint mStickyPaint = new Paint();
    @Override
    public boolean isStickyPosition(int position) {
        return true;
    }

    @Override
    public String getGroupName(int position) {
        return null;
    }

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
            // the child overlaps the sticky band
            if (isFirstInGroup(adapterPos) || (child.getTop() < groupHeight + stickyOffset && child.getBottom() > stickyOffset)) {
                final int viewBottom = child.getBottom();
                // For example, with groupHeight 40, stickyOffset 10 and child top 0, top is 50 and
                // the band spans 10 to 50.
                int top = Math.max(groupHeight + stickyOffset, child.getTop() + parent.getPaddingTop());
                if (adapterPos + 1 < itemCount) {
                    if (isLastInGroup(parent, adapterPos)) {
                        //当推移到这个位置时（头部下一个）
                        if (viewBottom < top) {
                            top = viewBottom;
                        }
                    }
                }
                c.drawRect(left, top - groupHeight, right, top, mStickyPaint);
                onStickyHeaderDrawn(adapterPos);
            } else {
                drawDivide(c, parent, child, adapterPos, left, right);
            }
        }
    }
}

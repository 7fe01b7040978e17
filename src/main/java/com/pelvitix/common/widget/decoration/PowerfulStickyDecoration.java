package com.pelvitix.common.widget.decoration;

import android.graphics.Canvas;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.main.common.widget.grid.sticky.StickyHeaderCallback;

/**
 * Group headers drawn from views: the callback names each position's group and builds the header
 * view of a group. The header of the topmost group stays pinned and is pushed up by the next
 * group's header. With viewCache.enabled, each group's header view is built once. Headers take
 * no taps: the click listener the constructor takes is not used.
 */
public class PowerfulStickyDecoration extends BaseDecoration {

    public interface OnGroupClickListener {
        void onGroupClick(int position);
    }

    public static class ViewCache {
        public boolean enabled;
        final SparseArray<View> views = new SparseArray<>();
    }

    public final StickyHeaderCallback callback;
    public final ViewCache viewCache = new ViewCache();
    private final SparseBooleanArray drawnGroups = new SparseBooleanArray();

    public PowerfulStickyDecoration(StickyHeaderCallback callback, OnGroupClickListener clickListener) {
        this.callback = callback;
    }

    @Override
    public boolean isStickyPosition(int position) {
        return true;
    }

    @Override
    public String getGroupName(int position) {
        return callback.getHeaderTag(position);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        drawnGroups.clear();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int index = 0; index < parent.getChildCount(); index++) {
            View child = parent.getChildAt(index);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || groupNameOf(position) == null) {
                continue;
            }
            if (!isFirstInGroup(position) && !isFirstLineInGroup(position, index)) {
                drawDivide(c, parent, child, position, left, right);
                continue;
            }
            int first = firstInGroupPosition(position);
            if (drawnGroups.get(first)) {
                continue;
            }
            // Pinned stickyOffset below the top, but never below the item's own header slot, and
            // pushed up by the group's last item.
            int bottom = Math.max(groupHeight + stickyOffset, child.getTop());
            if (!isStickyPosition(position)) {
                bottom = child.getTop();
            } else if (isLastInGroup(parent, position) && child.getBottom() < bottom) {
                bottom = child.getBottom();
            }
            View header = headerView(first, right - left);
            if (header == null) {
                continue;
            }
            c.save();
            c.translate(left, bottom - groupHeight);
            header.draw(c);
            c.restore();
            drawnGroups.put(first, true);
            onStickyHeaderDrawn(first);
        }
    }

    private View headerView(int position, int width) {
        View header = viewCache.enabled ? viewCache.views.get(position) : null;
        if (header == null) {
            header = callback.getHeaderView(position);
            if (header == null) {
                return null;
            }
            if (viewCache.enabled) {
                viewCache.views.put(position, header);
            }
        }
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(groupHeight, View.MeasureSpec.EXACTLY));
        header.layout(0, 0, width, groupHeight);
        return header;
    }
}

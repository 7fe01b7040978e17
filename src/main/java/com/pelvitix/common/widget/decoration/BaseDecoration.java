package com.pelvitix.common.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the group-header decorations. Items with the same group name (getGroupName) form one
 * group; the first row of each group is pushed down by groupHeight to make room for its header,
 * the other items by divideHeight for a divider. Subclasses draw the headers in onDrawOver, pinned
 * stickyOffset below the top edge.
 */
public abstract class BaseDecoration extends RecyclerView.ItemDecoration {

    public int groupHeight = 120;
    public int divideHeight = 0;
    public int stickyOffset = 0;
    public final Paint dividePaint = new Paint();

    /**
     * Whether the header of the group at this position stays pinned at the top while its group
     * scrolls.
     */
    public abstract boolean isStickyPosition(int position);

    /**
     * The group of a position; null for an item in no group.
     */
    public abstract String getGroupName(int position);

    /**
     * The group name, or null for a position outside the list.
     */
    public String groupNameOf(int position) {
        return position < 0 ? null : getGroupName(position);
    }

    /**
     * The first position of the group that holds this position.
     */
    public int firstInGroupPosition(int position) {
        int first = position;
        while (first > 0 && TextUtils.equals(groupNameOf(first - 1), groupNameOf(position))) {
            first--;
        }
        return first;
    }

    public boolean isFirstInGroup(int position) {
        return position == 0 || !TextUtils.equals(groupNameOf(position - 1), groupNameOf(position));
    }

    /**
     * Whether the child at this index is the topmost one on screen, whose group header is the
     * pinned one.
     */
    public boolean isFirstLineInGroup(int position, int index) {
        return index == 0 && position != RecyclerView.NO_POSITION && isStickyPosition(position);
    }

    public boolean isLastInGroup(RecyclerView parent, int position) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        return position + 1 >= count || !TextUtils.equals(groupNameOf(position), groupNameOf(position + 1));
    }

    /**
     * Draws the divider above a child that does not start a group.
     */
    public void drawDivide(Canvas c, RecyclerView parent, View child, int position, int left, int right) {
        if (divideHeight > 0 && !isFirstInGroup(position)) {
            c.drawRect(left, child.getTop() - divideHeight, right, child.getTop(), dividePaint);
        }
    }

    /**
     * Called after the header of the group starting at this position was drawn.
     */
    public void onStickyHeaderDrawn(int position) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || groupNameOf(position) == null) {
            return;
        }
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        // Every item of a group's first row makes room for the header, the others for a divider.
        outRect.top = position - firstInGroupPosition(position) < spanCount ? groupHeight : divideHeight;
    }
}

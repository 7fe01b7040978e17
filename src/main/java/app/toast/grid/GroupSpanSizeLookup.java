/*
 * Sizes grid cells for a grouped list. Every item takes one span except the last item of a group,
 * which stretches to fill the rest of its row, so each group starts on a new row. Group membership
 * comes from the decoration's groupNameOf, and the group's first position from
 * firstInGroupPosition.
 */
package app.toast.grid;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import com.pelvitix.common.widget.decoration.BaseDecoration;

public class GroupSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int spanCount;
    public final BaseDecoration decoration;

    public GroupSpanSizeLookup(BaseDecoration decoration, int spanCount) {
        this.decoration = decoration;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        int finalPosition = position;
        // Negative positions take the full row.
        if (finalPosition < 0) {
            return spanCount;
        }
        String current_name = decoration.groupNameOf(finalPosition);
        String pose_name;
        // If looking up the next position throws, the item counts as continuing its group and gets
        // one span.
        try {
            pose_name = decoration.groupNameOf(finalPosition + 1);
        } catch (Exception e) {
            pose_name = current_name;
        }
        if (!TextUtils.equals(current_name, pose_name)) {
            // last item of a group fills the rest of its row
            int start = decoration.firstInGroupPosition(finalPosition);
            // Example: spanCount 3, the group starts at 10, the last item is 14; (14-10)%3 = 1, so
            // it takes 3-1 = 2 spans beside item 13.
            return spanCount - (finalPosition - start) % spanCount;
        }
        return 1;
    }
}

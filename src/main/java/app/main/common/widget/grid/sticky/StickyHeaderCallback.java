package app.main.common.widget.grid.sticky;

import android.view.View;

/**
 * Supplies the sticky headers of a PowerfulStickyDecoration: the group tag of a position
 * (positions with the same tag form one group) and the header view drawn above each group.
 */
public interface StickyHeaderCallback {

    String getHeaderTag(int position);

    View getHeaderView(int position);
}

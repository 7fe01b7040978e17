/*
 * Toggles a group row between expanded and collapsed. The adapter's set of expanded groups is the
 * shared state. The listener gets a chance to veto the toggle first; otherwise the arrow icon is
 * swapped and the RecyclerView is told which child rows appeared or vanished.
 */
package app.adapter.click;

import android.view.View;

import com.pelvitix.radio.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;
import com.pelvitix.radio.location.adapter.AreaSelectAdapter;
import com.transsnet.more.radio.R;

public class GroupExpandClickListener implements View.OnClickListener {

    public final BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder holder;
    public final BaseExpandableRecyclerViewAdapter.GroupItem item;
    public final BaseExpandableRecyclerViewAdapter adapter;

    public GroupExpandClickListener(BaseExpandableRecyclerViewAdapter adapter, BaseExpandableRecyclerViewAdapter.GroupItem item, BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // expandState is the state before the click, so true means this click collapses the group;
        // a listener returning true stops everything below.
        boolean expandState = adapter.expandedGroups.contains(item);
        if (adapter.listener != null) {
            if (adapter.listener.onInterceptGroupExpand(item, expandState)) {
                return;
            }
        }
        int position = holder.getAdapterPosition();
        // The cast requires every holder given here to be the area-select state holder; any other
        // holder type throws ClassCastException.
        AreaSelectAdapter.StateViewHolder viewHolder = (AreaSelectAdapter.StateViewHolder) holder;
        viewHolder.arrowView.setImageResource(!expandState ? R.drawable.svg_drop_up : R.drawable.svg_drop_down);
        // Children are placed directly after the group row
        if (expandState) {
            adapter.expandedGroups.remove(item);
            // The set is updated before the notify call. A group at position 3 with 4 children
            // affects positions 4 through 7.
            adapter.notifyItemRangeRemoved(position + 1, item.getChildCount());
        } else {
            adapter.expandedGroups.add(item);
            adapter.notifyItemRangeInserted(position + 1, item.getChildCount());
        }
    }
}

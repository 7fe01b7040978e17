/*
 * Forwards a long press on a group row to the adapter's listener and returns its answer. That
 * answer tells Android whether the long press was consumed.
 */
package app.adapter.click;

import android.view.View;

import com.pelvitix.radio.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

public class GroupLongClickListener implements View.OnLongClickListener {

    public final BaseExpandableRecyclerViewAdapter.GroupItem item;
    public final BaseExpandableRecyclerViewAdapter adapter;

    public GroupLongClickListener(BaseExpandableRecyclerViewAdapter adapter, BaseExpandableRecyclerViewAdapter.GroupItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.listener != null) {
            return adapter.listener.onGroupLongClick(item);
        }
        // With no listener the press is left unconsumed.
        return false;
    }
}

/*
 * Forwards a plain click on a group row to the adapter's listener, passing the group captured at
 * construction. If no listener is set, the click does nothing.
 */
package app.adapter.click;

import android.view.View;

import com.pelvitix.radio.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

public class GroupClickListener implements View.OnClickListener {

    public final BaseExpandableRecyclerViewAdapter.GroupItem item;
    public final BaseExpandableRecyclerViewAdapter adapter;

    public GroupClickListener(BaseExpandableRecyclerViewAdapter adapter, BaseExpandableRecyclerViewAdapter.GroupItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onGroupClick(item);
        }
    }
}

/*
 * Handles a click on a group row in a checkable expandable list. It keeps the adapter, group and
 * view holder given at construction. On click it passes them to the adapter's static group-click
 * binder, together with the group's index.
 */
package app.adapter.click;

import android.view.View;

import com.pelvitix.radio.expandablerecycleradapter.BaseCheckableExpandableRecyclerViewAdapter;

public class CheckableGroupClickListener implements View.OnClickListener {

    public final BaseCheckableExpandableRecyclerViewAdapter.ExpandableGroup item;
    public final BaseCheckableExpandableRecyclerViewAdapter.BaseCheckableGroupViewHolder holder;
    public final BaseCheckableExpandableRecyclerViewAdapter adapter;

    public CheckableGroupClickListener(BaseCheckableExpandableRecyclerViewAdapter adapter, BaseCheckableExpandableRecyclerViewAdapter.ExpandableGroup item, BaseCheckableExpandableRecyclerViewAdapter.BaseCheckableGroupViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read when the click happens, not when the row was bound, so it reflects
        // later inserts and removals. Element 0 of the converted indices is used as the group
        // index.
        BaseCheckableExpandableRecyclerViewAdapter.bindGroupClick(adapter, item, holder, adapter.positionToIndices(holder.getAdapterPosition())[0]);
    }
}

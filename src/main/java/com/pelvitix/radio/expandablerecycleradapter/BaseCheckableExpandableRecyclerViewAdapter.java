/*
 * Base adapter for expandable lists whose group rows are clickable. onBindGroupViewHolder attaches
 * a CheckableGroupClickListener to each group row. bindGroupClick checks the group and then calls
 * updateGroupState with checked true, which expands a collapsed group before reading its children.
 * The raw-typed overrides from BaseExpandableRecyclerViewAdapter cast their arguments to the
 * generic parameters and delegate.
 */
package com.pelvitix.radio.expandablerecycleradapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.click.CheckableGroupClickListener;

import java.util.Iterator;
import java.util.List;

public abstract class BaseCheckableExpandableRecyclerViewAdapter<GroupBean extends BaseCheckableExpandableRecyclerViewAdapter.ExpandableGroup<ChildBean>, ChildBean, GroupViewHolder extends BaseCheckableExpandableRecyclerViewAdapter.BaseCheckableGroupViewHolder, ChildViewHolder extends BaseCheckableExpandableRecyclerViewAdapter.BaseCheckableChildViewHolder> extends BaseExpandableRecyclerViewAdapter {

    /**
     * Casts and forwards to the typed overload. A holder of another class causes a
     * ClassCastException.
     */
    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, GroupItem group, Object o, List payloads) {
        onBindChildViewHolder((ChildViewHolder) holder, (GroupBean) group, (ChildBean) o, payloads);
    }

    @Override
    public void onBindGroupViewHolder(BaseGroupViewHolder holder, GroupItem group, boolean expand) {
        setGroupClickListener((BaseCheckableGroupViewHolder) holder, (ExpandableGroup) group);
    }

    public void onBindChildViewHolder(ChildViewHolder holder, GroupBean group, ChildBean o, List<Object> list){
        super.onBindChildViewHolder(holder, group, o, list);
        throw null;
    }

    /**
     * A holder whose getItemView returns null gets no click handler.
     */
    public void setGroupClickListener(BaseCheckableGroupViewHolder holder, ExpandableGroup group) {
        if (holder.getItemView() != null){
            holder.getItemView().setOnClickListener(new CheckableGroupClickListener(this, group, holder));
        }
    }

    public static void bindGroupClick(final BaseCheckableExpandableRecyclerViewAdapter adapter, final ExpandableGroup group, final BaseCheckableGroupViewHolder holder, final int rawGroupIndex) {
        adapter.countChildren(group);

        if (!group.isExpandable()){
            throw null;
        }
        adapter.updateGroupState(holder, group, true);
    }

    /**
     * A result of 0 is reached only when the group is expandable and its child list is empty.
     */
    public final int countChildren(GroupBean group) {
        if (!group.isExpandable()) {
            throw null;
        }
        Iterator iterator = group.getChildItems().iterator();
        if (iterator.hasNext()) {
            iterator.next();
            throw null;
        }

        return 0;
    }

    /**
     * When checked is true, expandGroup runs only if the group is not already expanded, so a
     * repeated click does not expand it again.
     */
    public final void updateGroupState(BaseCheckableGroupViewHolder holder, ExpandableGroup group, boolean checked) {
        if (checked){
            if (!isGroupExpanded((GroupBean) group)) {
                expandGroup((GroupBean) group);
            }
        }

        // The children are read after the possible expansion, and countChildren runs again on the
        // empty-list branch.
        List children = group.getChildItems();
        holder.getAdapterPosition();
        countChildren((GroupBean) group);
        if (children.size() > 0){
            children.get(0);

            if (checked){
                throw null;
            }
            throw null;
        }else {
            countChildren((GroupBean) group);
        }
    }

    /**
     * Group holders implement CheckableItem so that setGroupClickListener can reach the row view
     * through getItemView.
     */
    public abstract static class BaseCheckableGroupViewHolder extends BaseGroupViewHolder implements CheckableItem{
        protected BaseCheckableGroupViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract static class BaseCheckableChildViewHolder extends RecyclerView.ViewHolder implements CheckableItem {
        protected BaseCheckableChildViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface CheckableItem{
        View getItemView();
    }

    /**
     * The children are returned as a List, so updateGroupState can check its size and read index
     * 0.
     */
    public interface ExpandableGroup<ChildItem> extends GroupItem<ChildItem> {
        /**
         * 返回所有子
         */
        public List<ChildItem> getChildItems();

    }

}

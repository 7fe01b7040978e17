package com.pelvitix.radio.expandablerecycleradapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.adapter.click.GroupClickListener;
import app.adapter.click.GroupExpandClickListener;
import app.adapter.click.GroupLongClickListener;

/**
 * Two-level list: group rows, each followed by its children while the group is expanded
 * (expandedGroups), and an optional header row from headerViewProducer. A tap on an expandable
 * group toggles it (unless the listener intercepts), a tap on another group or a child is
 * reported to the listener.
 */
public abstract class BaseExpandableRecyclerViewAdapter<GroupBean extends BaseExpandableRecyclerViewAdapter.GroupItem<ChildBean>, ChildBean>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = ViewProducer.TYPE_PREPARE_SHOWN;
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_CHILD = 2;

    /**
     * A group of the list with its children.
     */
    public interface GroupItem<ChildBean> {
        int getChildCount();

        ChildBean getChildAt(int childIndex);

        boolean isExpandable();
    }

    public interface OnItemClickListener<GroupBean extends GroupItem, ChildBean> {
        void onGroupClick(GroupBean group);

        boolean onGroupLongClick(GroupBean group);

        /**
         * Return true to keep the group as it is; isExpand is true when the group is expanded now.
         */
        boolean onInterceptGroupExpand(GroupBean group, boolean isExpand);

        void onChildClick(GroupBean group, ChildBean child);
    }

    public abstract static class BaseGroupViewHolder extends RecyclerView.ViewHolder {
        public BaseGroupViewHolder(View itemView) {
            super(itemView);
        }
    }

    public OnItemClickListener<GroupBean, ChildBean> listener;
    public final Set<GroupItem> expandedGroups = new HashSet<>();
    public ViewProducer headerViewProducer;
    public boolean showHeaderWhenEmpty = true;

    public abstract int getGroupCount();

    public abstract GroupBean getGroupItem(int groupIndex);

    public abstract BaseGroupViewHolder onCreateGroupViewHolder(ViewGroup parent);

    public abstract void onBindGroupViewHolder(BaseGroupViewHolder holder, GroupBean group, boolean isExpand);

    public abstract RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent);

    public abstract void onBindChildViewHolder(RecyclerView.ViewHolder holder, GroupBean group, ChildBean child);

    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, GroupBean group, ChildBean child, List<Object> payloads) {
        onBindChildViewHolder(holder, group, child);
    }

    public boolean isGroupExpanded(GroupBean group) {
        return expandedGroups.contains(group);
    }

    public void expandGroup(GroupBean group) {
        if (!group.isExpandable() || !expandedGroups.add(group)) {
            return;
        }
        int position = groupPosition(group);
        if (position >= 0) {
            notifyItemRangeInserted(position + 1, group.getChildCount());
        }
    }

    private boolean hasHeader() {
        return headerViewProducer != null && (showHeaderWhenEmpty || getGroupCount() > 0);
    }

    private int groupPosition(GroupBean group) {
        int position = hasHeader() ? 1 : 0;
        for (int i = 0; i < getGroupCount(); i++) {
            GroupBean item = getGroupItem(i);
            if (item.equals(group)) {
                return position;
            }
            position += 1 + (expandedGroups.contains(item) ? item.getChildCount() : 0);
        }
        return -1;
    }

    /**
     * Maps an adapter position to {groupIndex, childIndex}; childIndex is -1 for a group row and
     * both are -1 for the header.
     */
    public int[] positionToIndices(int position) {
        int rest = position - (hasHeader() ? 1 : 0);
        if (rest < 0) {
            return new int[]{-1, -1};
        }
        for (int i = 0; i < getGroupCount(); i++) {
            if (rest == 0) {
                return new int[]{i, -1};
            }
            rest--;
            GroupBean group = getGroupItem(i);
            int children = expandedGroups.contains(group) ? group.getChildCount() : 0;
            if (rest < children) {
                return new int[]{i, rest};
            }
            rest -= children;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemCount() {
        int count = hasHeader() ? 1 : 0;
        for (int i = 0; i < getGroupCount(); i++) {
            GroupBean group = getGroupItem(i);
            count += 1 + (expandedGroups.contains(group) ? group.getChildCount() : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] indices = positionToIndices(position);
        if (indices[0] < 0) {
            return TYPE_HEADER;
        }
        return indices[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return headerViewProducer.onCreateViewHolder(parent);
        }
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent) : onCreateChildViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, java.util.Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        int[] indices = positionToIndices(position);
        if (indices[0] < 0) {
            headerViewProducer.onBindViewHolder(holder);
            return;
        }
        final GroupBean group = getGroupItem(indices[0]);
        if (indices[1] < 0) {
            BaseGroupViewHolder groupHolder = (BaseGroupViewHolder) holder;
            onBindGroupViewHolder(groupHolder, group, expandedGroups.contains(group));
            holder.itemView.setOnClickListener(group.isExpandable()
                    ? new GroupExpandClickListener(this, group, groupHolder)
                    : new GroupClickListener(this, group));
            holder.itemView.setOnLongClickListener(new GroupLongClickListener(this, group));
        } else {
            final ChildBean child = group.getChildAt(indices[1]);
            onBindChildViewHolder(holder, group, child, payloads);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onChildClick(group, child);
                    }
                }
            });
        }
    }
}

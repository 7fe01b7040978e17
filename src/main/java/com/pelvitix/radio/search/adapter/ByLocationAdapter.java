/*
 * Shows search results grouped by location. Each outer row is one LocationGroup with a title and a
 * nested RecyclerView of the group's SearchData entries. The outer diff matches rows by group name
 * and redraws a row when name or list differ. Binding then hands the group's list to that row's
 * own SearchAdapter, which diffs the entries itself.
 */
package com.pelvitix.radio.search.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.radio.search.data.LocationGroup;
import com.transsnet.more.radio.R;

import app.util.DialogHelper;

public class ByLocationAdapter extends ListAdapter<LocationGroup, ByLocationAdapter.ViewHolder> {
    public ByLocationAdapter() {
        super(new DiffUtil.ItemCallback<LocationGroup>() {
            @Override
            public boolean areItemsTheSame(@NonNull LocationGroup oldItem, @NonNull LocationGroup newItem) {
                // Rows are matched by name alone, so two groups with the same name count as the
                // same row; TextUtils.equals treats two null names as equal.
                return TextUtils.equals(oldItem.getName(), newItem.getName());
            }

            @Override
            public boolean areContentsTheSame(@NonNull LocationGroup oldItem, @NonNull LocationGroup newItem) {
                return oldItem.equals(newItem);
            }
        });
    }

    @NonNull
    public ByLocationAdapter.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        return new ByLocationAdapter.ViewHolder(
                DialogHelper.inflate(parent, R.layout.item_location_group, parent, false)
        );
    }

    @NonNull
    @Override
    public ByLocationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ByLocationAdapter.ViewHolder holder, int position) {
        LocationGroup data = getItem(position);
        holder.titleView.setText(data.getName());
        // submitList diffs against the list this nested adapter showed before, so a recycled row
        // moves from the old group's entries to the new ones.
        holder.searchAdapter.submitList(data.getList());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RecyclerView recyclerView;
        public SearchAdapter searchAdapter;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            // Every row gets its own nested adapter tagged "byloc", which is sent as the refer
            // value when these entries are clicked.
            searchAdapter = new SearchAdapter("byloc");
            recyclerView.setAdapter(searchAdapter);
        }
    }
}

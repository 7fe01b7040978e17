/*
 * Shows a flat list of SearchData entries by display name. On tap it opens the entry's link and
 * reports a click event. The tag passed to the constructor is sent as the report's refer value, so
 * clicks from different hosts report different refers, for example "byloc" from the location
 * groups. Entries are matched by id and redrawn when any field differs.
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

import com.pelvitix.radio.search.data.SearchData;
import com.transsnet.more.radio.R;

import app.report.ReportItem;
import app.common.UriRouter;
import app.util.DialogHelper;
import download.util.RadioUtils;

public class SearchAdapter extends ListAdapter<SearchData, SearchAdapter.ViewHolder> {
    public String tag;

    public SearchAdapter(String tag) {
        super(new DiffUtil.ItemCallback<SearchData>() {
            @Override
            public boolean areItemsTheSame(@NonNull SearchData oldItem, @NonNull SearchData newItem) {
                return TextUtils.equals(oldItem.getId(), newItem.getId());
            }

            @Override
            public boolean areContentsTheSame(@NonNull SearchData oldItem, @NonNull SearchData newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.tag = tag;
    }

    @NonNull
    public SearchAdapter.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        return new SearchAdapter.ViewHolder(
                DialogHelper.inflate(parent, R.layout.item_search, parent, false)
        );
    }

    @NonNull
    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchAdapter.ViewHolder holder, int position) {
        SearchData data = getItem(position);
        holder.nameView.setText(data.getDisplayName());
        // The listener is set again on every bind, so it captures the entry now at this position
        // and not one from before recycling.
        holder.itemView.setOnClickListener(v -> holder.onItemClick(data, v));
    }

    /**
     * Not static, so the holder can read the enclosing adapter's tag when it reports a click.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
        }

        public void onItemClick(SearchData data, View v) {
            // Navigation runs before the report is sent. The report carries the entry id, action
            // "btn_clk" and this adapter's tag.
            UriRouter.openUri(data.getLinkUrl(), null);
            RadioUtils.reportNewsEvent(new ReportItem.Builder()
                    .setItemId(data.getId())
                    .setAction("btn_clk")
                    .setRefer(tag)
                    .build());
        }
    }
}

/*
 * Shows subscribed shows as RecyclerView cells that hold only a cover, and diffs each submitted
 * list by show id and then by bean equality. Binding loads the cover, hands a report builder with
 * refer "sub_show" to cells that are ReportingView instances, and sets a click listener. A click
 * opens ShowDetailsActivity for the show's id and sends its own report with the same refer.
 */
package com.pelvitix.radio.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.radio.data.ShowInfoBean;
import com.pelvitix.radio.fragments.ShowDetailsActivity;
import com.transsnet.more.radio.R;

import app.report.ReportItem;
import base.app.core.report.view.exposure.ReportingView;
import app.common.CommonUtilsKt;
import app.util.DialogHelper;
import download.util.RadioUtils;

public class SubscribeShowAdapter extends ListAdapter<ShowInfoBean, SubscribeShowAdapter.ViewHolder> {

    public SubscribeShowAdapter() {
        super(new DiffUtil.ItemCallback<ShowInfoBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull ShowInfoBean oldItem, @NonNull ShowInfoBean newItem) {
                // TextUtils.equals treats two null ids as equal, so such shows are matched as the
                // same item.
                return TextUtils.equals(oldItem.getId(), newItem.getId());
            }

            @Override
            public boolean areContentsTheSame(@NonNull ShowInfoBean oldItem, @NonNull ShowInfoBean newItem) {
                // This is only consulted for items already matched by id, and a false result
                // rebinds the row.
                return oldItem.equals(newItem);
            }
        });
    }

    @NonNull
    @Override
    public SubscribeShowAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent);
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull  ViewGroup parent) {
        View itemView = DialogHelper.inflate(parent, R.layout.item_subscribe_show, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The item is used directly below without a null check, so every submitted entry must be
        // non-null.
        ShowInfoBean item = getItem(position);
        View itemView = holder.itemView;
        if (itemView instanceof ReportingView) {
            // the view reports itself with this data once shown
            ReportItem.Builder reportItem = new ReportItem.Builder();
            reportItem.itemId = item.getId();
            reportItem.sourceType = item.getSourceType();
            reportItem.action = "01";
            reportItem.refer = "sub_show";
            ((ReportingView) itemView).setViewReportBuilder(reportItem);
        }
        CommonUtilsKt.loadImageWithPlaceholder(holder.itemView.getContext(), item.getCover(), holder.cover, R.drawable.ic_default, R.drawable.ic_default);
        // The listener is reassigned on every bind, so a recycled cell opens the show that was
        // bound to it last.
        holder.itemView.setOnClickListener(view -> {
            holder.onItemClick(item, view);
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView cover;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_pic);
        }

        public void onItemClick(ShowInfoBean bean, View view) {
            // Navigation starts before the report is built. The report carries action "10", where
            // the builder set at bind time carries "01".
            ShowDetailsActivity.start(itemView.getContext(), bean.getId());
            ReportItem.Builder reportItem = new ReportItem.Builder();
            reportItem.itemId = bean.getId();
            reportItem.sourceType = bean.getSourceType();
            reportItem.action = "10";
            reportItem.refer = "sub_show";
            RadioUtils.reportNewsEvent(reportItem.build());
        }
    }
}

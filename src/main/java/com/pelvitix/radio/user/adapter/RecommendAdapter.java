/*
 * Shows recommended shows as a RecyclerView list of cells with a cover and a name, and ListAdapter
 * diffs each submitted list first by show id and then by bean equality. onCreateViewHolder
 * inflates each cell through inflateViewHolder. onBindViewHolder fills the cell, hands a report
 * builder to cells that are ReportingView instances, and sets a click listener that calls
 * ViewHolder.onItemClick. That click opens ShowDetailsActivity for the show's id and sends a
 * separate report with refer "me_rec".
 */
package com.pelvitix.radio.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class RecommendAdapter extends ListAdapter<ShowInfoBean, RecommendAdapter.ViewHolder> {

    public RecommendAdapter() {
        super(new DiffUtil.ItemCallback<ShowInfoBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull ShowInfoBean oldItem, @NonNull ShowInfoBean newItem) {
                // TextUtils.equals treats two null ids as equal, so shows that both lack an id are
                // matched as the same item.
                return TextUtils.equals(oldItem.getId(), newItem.getId());
            }

            @Override
            public boolean areContentsTheSame(@NonNull ShowInfoBean oldItem, @NonNull ShowInfoBean newItem) {
                // This is only consulted for items already matched by id, and a false result makes
                // that row rebind with the new bean.
                return oldItem.equals(newItem);
            }
        });
    }

    @NonNull
    @Override
    public RecommendAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent);
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull  ViewGroup parent) {
        View itemView = DialogHelper.inflate(parent, R.layout.item_audio, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getItem reads from the list last submitted, and a null entry skips all of the binding
        // below.
        ShowInfoBean item = getItem(position);
        if (item != null) {
            View itemView = holder.itemView;
            if (itemView instanceof ReportingView) {
                // the view reports itself with this data once shown
                ReportItem.Builder reportItem = new ReportItem.Builder();
                reportItem.itemId = item.getId();
                reportItem.sourceType = item.getSourceType();
                reportItem.action = "01";
                reportItem.refer = "me_rec";
                ((ReportingView) itemView).setViewReportBuilder(reportItem);
            }
            holder.nameView.setText(item.getName());
            CommonUtilsKt.loadImageWithPlaceholder(holder.itemView.getContext(), item.getCover(), holder.cover, R.drawable.ic_default, R.drawable.ic_default);
            // The listener is replaced on every bind, so the lambda always carries the show most
            // recently bound to this holder.
            holder.itemView.setOnClickListener(view -> {
                holder.onItemClick(item, view);
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;
        public TextView hiddenNameView;
        public TextView nameView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_pic);
            hiddenNameView = itemView.findViewById(R.id.tv_name1);
            // This view is hidden once, when the holder is created, so names appear only in
            // tv_name2.
            hiddenNameView.setVisibility(View.GONE);
            nameView = itemView.findViewById(R.id.tv_name2);
        }

        public void onItemClick(ShowInfoBean bean, View view) {
            ShowDetailsActivity.start(itemView.getContext(), bean.getId());
            // The click builds a new report rather than reusing the one set at bind time. It keeps
            // the same id, source type and refer but uses action "10" instead of "01".
            ReportItem.Builder reportItem = new ReportItem.Builder();
            reportItem.itemId = bean.getId();
            reportItem.sourceType = bean.getSourceType();
            reportItem.action = "10";
            reportItem.refer = "me_rec";
            RadioUtils.reportNewsEvent(reportItem.build());
        }
    }

}

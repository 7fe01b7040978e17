/*
 * Shows live-show rows from a plain list, with each show's supName as the top line and its name
 * below it. All binding happens directly in onBindViewHolder rather than in a holder method. Both
 * the view report and the click report use a fixed channel id and the refer "refer_live_shows"
 * instead of values passed in. A tap opens the show together with the whole current list.
 */
package com.pelvitix.radio.audiolist.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.radio.data.Audio;
import com.transsnet.more.radio.R;

import app.report.ReportItem;
import base.app.core.report.view.exposure.ReportingView;
import app.common.CommonUtilsKt;
import download.util.RadioUtils;

public class LiveShowsAdapter extends ListAdapter<Audio,LiveShowsAdapter.ViewHolder> {

    private static final DiffUtil.ItemCallback<Audio> DIFF_CALLBACK = new DiffUtil.ItemCallback<Audio>() {
        @Override
        public boolean areItemsTheSame(@NonNull Audio o, @NonNull Audio t1) {
            // Rows match on id, so a changed show with the same id is rebound in place rather than
            // removed and reinserted.
            return TextUtils.equals(o.id,t1.id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Audio oldItem, @NonNull Audio item) {
            return oldItem.equals(item);
        }
    };

    public LiveShowsAdapter() {
        super(DIFF_CALLBACK);
    }

    @NonNull
    public ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_show2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        Audio item = getItem(position);
        // The lines are swapped compared with the other adapters: supName goes on top and name
        // underneath.
        viewHolder.nameView.setText(item.supName);
        viewHolder.subNameView.setText(item.name);
        CommonUtilsKt.loadImageWithPlaceholder(viewHolder.itemView.getContext(), item.cover, viewHolder.picView,
                R.drawable.ic_default, R.drawable.ic_default);
        // This is set on every bind so a recycled holder opens the show it now displays.
        viewHolder.itemView.setOnClickListener(v -> viewHolder.onItemClick(item,v));

        // The builder is attached rather than sent, and rows whose root is not a ReportingView get
        // no view report. The title reported is the show name.
        if (viewHolder.itemView instanceof ReportingView) {
            ReportItem.Builder reportBuilder = new ReportItem.Builder();
            reportBuilder.channelId = "20200729040650CHAN100059625";
            reportBuilder.itemId = item.id;
            reportBuilder.title = item.name;
            reportBuilder.sourceType = item.getSourceType();
            reportBuilder.action = "01";
            reportBuilder.refer = "refer_live_shows";
            ((ReportingView) viewHolder.itemView).setViewReportBuilder(reportBuilder);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public AppCompatImageView picView;
        public TextView nameView;
        public TextView subNameView; // audio name

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.iv_pic);
            nameView = itemView.findViewById(R.id.tv_name1);
            subNameView = itemView.findViewById(R.id.tv_name2);
        }

        public void onItemClick(Audio item, View v) {
            // getCurrentList is the enclosing adapter's list, so Audio.openAudio receives every
            // show in this adapter along with the tapped one.
            Audio.openAudio(itemView.getContext(), item, getCurrentList());

            // click report
            ReportItem.Builder builder = new ReportItem.Builder();
            // This is the same literal as in the view report, so both events for a show carry the
            // same channel.
            builder.channelId = "20200729040650CHAN100059625";
            builder.itemId = item.id;
            builder.sourceType = item.getSourceType();
            builder.action = "10"; // click
            builder.refer = "refer_live_shows";
            RadioUtils.reportNewsEvent(builder.build());
        }
    }
}

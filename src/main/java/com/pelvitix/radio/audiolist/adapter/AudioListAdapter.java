/*
 * Binds a flat list of Audio items into rows with a cover, a title and a publisher line, and sends
 * analytics for both display and tap. The channel id and refer page given to the constructor are
 * stamped on every report. A bind sends a view report straight away. A tap opens the audio
 * together with the adapter's whole current list, then sends a click report.
 */
package com.pelvitix.radio.audiolist.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.radio.data.Audio;
import com.transsnet.more.radio.R;

import app.report.ReportItem;
import app.common.CommonUtilsKt;
import download.util.RadioUtils;

public class AudioListAdapter extends ListAdapter<Audio,AudioListAdapter.ViewHolder> {
    public String referPage;
    public String pageId; // channel id

    private static final DiffUtil.ItemCallback<Audio> DIFF_CALLBACK = new DiffUtil.ItemCallback<Audio>() {
        @Override
        public boolean areItemsTheSame(@NonNull Audio o, @NonNull Audio t1) {
            // Identity is the id string, and TextUtils.equals treats two null ids as equal. For
            // example, old [id "1", id "2"] and new [id "2", id "1"] yield a move, not a remove
            // and an insert.
            return TextUtils.equals(o.id,t1.id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Audio oldItem, @NonNull Audio item) {
            return oldItem.equals(item);
        }
    };

    /**
     * The parameter order is channel id first, then refer, which is stored as referPage.
     */
    public AudioListAdapter(String pageId, String refer){
        super(DIFF_CALLBACK);
        this.pageId = pageId;
        this.referPage = refer;
    }

    @NonNull
    public ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_group_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        Audio item = getItem(position);
        viewHolder.bindView(item);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView logo;
        public TextView nameView; // audio name
        public TextView subNameView; // publisher name

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_logo);
            nameView = itemView.findViewById(R.id.tv_name);
            subNameView = itemView.findViewById(R.id.tv_sub_name);
        }

        /**
         * A null item returns without touching the views. Each non-null bind sends a view report,
         * so a row that scrolls off and back on is reported again.
         */
        public void bindView(Audio item) {
            if (item == null) {
                return;
            }
            nameView.setText(item.name);
            if (item.publisher != null) {
                subNameView.setText(item.publisher.name);
            } else {
                // Clearing matters because holders are recycled; without it, a row with no
                // publisher would keep the name from its previous item.
                subNameView.setText(null);
            }
            CommonUtilsKt.loadImageWithPlaceholder(itemView.getContext(), item.cover, logo,
                    R.drawable.ic_default, R.drawable.ic_default);
            itemView.setOnClickListener(v -> onItemClick(item,v));

            ReportItem.Builder builder = new ReportItem.Builder();
            builder.channelId = pageId;
            builder.itemId = item.id;
            builder.sourceType = item.getSourceType();
            builder.action = "01"; // view
            builder.refer = referPage;
            RadioUtils.reportNewsEvent(builder.build());
        }

        public void onItemClick(Audio item, View v) {
            // getCurrentList is the enclosing adapter's list at tap time, so the opened audio is
            // passed along with all its neighbours.
            Audio.openAudio(itemView.getContext(), item, getCurrentList());

            // click report
            ReportItem.Builder builder = new ReportItem.Builder();
            builder.channelId = pageId;
            builder.itemId = item.id;
            builder.sourceType = item.getSourceType();
            builder.action = "10"; // click
            builder.refer = referPage;
            RadioUtils.reportNewsEvent(builder.build());
        }
    }
}

/*
 * A RecyclerView list adapter that shows audio items in item_audio_history rows, with a cover, an
 * optional radio logo, a title and a publisher subtitle. Each bind reports an impression event
 * with action "01", and each click calls onClick and then reports a click event with action "10".
 * Both events use the adapter's source as the refer. onBindViewHolder stores the bound audio on
 * the holder. The click listener, attached once in the holder's constructor, reads that field, so
 * a recycled row always acts on its current item.
 */
package com.pelvitix.radio.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.report.ReportItem;
import app.common.CommonUtilsKt;
import download.util.RadioUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.pelvitix.radio.data.Audio;
import com.pelvitix.radio.data.Publisher;
import com.pelvitix.radio.databinding.ItemAudioHistoryBinding;
import com.pelvitix.radio.widget.CircleImageView;
import com.pelvitix.radio.widget.GridLayoutLayout;
import com.transsnet.more.radio.R;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AudioAdapter extends ListAdapter<Audio, RecyclerView.ViewHolder> {
    /**
     * Items match by id and their contents match by Audio.equals. For example, a new Audio with
     * the same id but a different name counts as the same row with changed contents and is
     * rebound, not reinserted.
     */
    public static final DiffUtil.ItemCallback<Audio> DIFF_CALLBACK = new DiffUtil.ItemCallback<Audio>() {
        @Override
        public boolean areContentsTheSame(Audio oldItem, Audio newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(Audio oldItem, Audio newItem) {
            // Objects.equals treats two null ids as equal, so all audios without an id count as
            // one item to the differ.
            return Objects.equals(oldItem.id, newItem.id);
        }
    };
    public final Function1<Audio, Unit> onClick;
    public final String source;

    public final class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Stays null until the first bind, so a click before then does nothing.
         */
        public Audio audio;
        public final ItemAudioHistoryBinding binding;

        public ViewHolder(ItemAudioHistoryBinding binding, Function1<? super Audio, Unit> onClick) {
            super(binding.root);
            this.binding = binding;
            binding.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Audio audio = ViewHolder.this.audio;
                    if (audio != null) {
                        // The caller's handler runs before the click event is reported.
                        onClick.invoke(audio);
                        ReportItem.Builder builder = new ReportItem.Builder();
                        builder.itemId = ViewHolder.this.audio.id;
                        builder.sourceType = ViewHolder.this.audio.getSourceType();
                        builder.action = "10";
                        builder.refer = AudioAdapter.this.source;
                        RadioUtils.reportNewsEvent(builder.build());
                    }
                }
            });
        }
    }

    /**
     * source is the refer value for both the impression and the click reports.
     */
    public AudioAdapter(String source, Function1<? super Audio, Unit> onClick) {
        super(DIFF_CALLBACK);
        this.source = source;
        this.onClick = (Function1<Audio, Unit>) onClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Every bind reports an impression, so a row that scrolls out and back in is reported
        // again.
        Audio audio = getItem(position);
        if (audio != null) {
            ReportItem.Builder reported = new ReportItem.Builder();
            reported.itemId = audio.id;
            reported.sourceType = audio.getSourceType();
            reported.action = "01";
            reported.refer = this.source;
            RadioUtils.reportNewsEvent(reported.build());
            viewHolder.audio = audio;
            CircleImageView circleImageView = viewHolder.binding.cover;
            CommonUtilsKt.loadImageOrPlaceholder(circleImageView, audio.cover);
            ImageView imageView = viewHolder.binding.ivRadio;
            // 0 and 8 are View.VISIBLE and View.GONE. The logo shows only for radio items when the
            // "show_radio_logo" remote config flag is true.
            imageView.setVisibility((audio.isRadio() && FirebaseRemoteConfig.getInstance().getBoolean("show_radio_logo")) ? 0 : 8);
            TextView textView = viewHolder.binding.title;
            textView.setText(audio.name);
            // The subtitle is cleared when there is no publisher, so a recycled row does not keep
            // the previous item's publisher.
            if (audio.publisher != null) {
                TextView textView2 = viewHolder.binding.subTitle;
                Publisher publisher = audio.publisher;
                textView2.setText(publisher != null ? publisher.name : null);
            } else {
                viewHolder.binding.subTitle.setText(null);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_history, parent, false);
        // Tracks which view is looked up, for the error message if it is missing
        int missingId = R.id.cover;
        CircleImageView cover = (CircleImageView) view.findViewById(R.id.cover);
        if (cover != null) {
            missingId = R.id.iv_radio;
            AppCompatImageView ivRadio = (AppCompatImageView) view.findViewById(R.id.iv_radio);
            if (ivRadio != null) {
                missingId = R.id.subTitle;
                TextView subTitle = (TextView) view.findViewById(R.id.subTitle);
                if (subTitle != null) {
                    missingId = R.id.title;
                    TextView title = (TextView) view.findViewById(R.id.title);
                    if (title != null) {
                        // The cast requires the row layout's root to be a GridLayoutLayout.
                        ItemAudioHistoryBinding inflate = new ItemAudioHistoryBinding((GridLayoutLayout) view, cover,
                                ivRadio, subTitle, title);
                        return new ViewHolder(inflate, this.onClick);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

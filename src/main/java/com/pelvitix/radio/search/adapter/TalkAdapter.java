/*
 * Shows talk entries as a name next to a colour swatch. The swatch is tinted from the entry's
 * colour string when it parses, and otherwise stays the app's green_primary. Tapping a row opens
 * the entry's link and reports a click with refer "talk" through the static handleClick. Rows are
 * matched by id and redrawn when any of the four fields differs.
 */
package com.pelvitix.radio.search.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.radio.App;
import com.pelvitix.radio.search.data.TalkData;
import com.transsnet.more.radio.R;

import app.report.ReportItem;
import app.common.UriRouter;
import app.util.DialogHelper;
import download.util.RadioUtils;

public class TalkAdapter extends ListAdapter<TalkData, TalkAdapter.ViewHolder> {
    public TalkAdapter() {
        super(new DiffUtil.ItemCallback<TalkData>() {
            @Override
            public boolean areItemsTheSame(@NonNull TalkData oldItem, @NonNull TalkData newItem) {
                return TextUtils.equals(oldItem.getId(), newItem.getId());
            }

            @Override
            public boolean areContentsTheSame(@NonNull TalkData oldItem, @NonNull TalkData newItem) {
                return oldItem.equals(newItem);
            }
        });
    }

    @NonNull
    public TalkAdapter.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        return new TalkAdapter.ViewHolder(
                DialogHelper.inflate(parent, R.layout.item_talk, parent, false)
        );
    }

    @NonNull
    @Override
    public TalkAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull TalkAdapter.ViewHolder holder, int position) {
        TalkData data = getItem(position);
        holder.nameView.setText(data.getDisplayName());
        // The default colour is set first on every bind, so a recycled swatch never keeps the
        // colour of the entry it showed before.
        holder.colorView.setBackgroundColor(App.getAppContext().getResources().getColor(R.color.green_primary));
        if (!TextUtils.isEmpty(data.getColor())) {
            try {
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for text it cannot read. On any exception the swatch
                // keeps the default, so an entry with colour "abc" shows green_primary; null or
                // empty strings never reach this call.
                int color = Color.parseColor(data.getColor());
                holder.colorView.setBackgroundColor(color);
            } catch (Exception e) {
                // ignore
            }
        }
        holder.itemView.setOnClickListener(v -> {
            ViewHolder.handleClick(data, v);
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public View colorView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            colorView = itemView.findViewById(R.id.view_color);
        }

        /**
         * Static and reads only its arguments, so it needs no holder. It fills the builder fields
         * directly, with the same action as SearchAdapter but a fixed refer of "talk".
         */
        public static void handleClick(TalkData data, View v) {
            UriRouter.openUri(data.getLinkUrl(), null);
            ReportItem.Builder builder = new ReportItem.Builder();
            builder.itemId = data.getId();
            builder.action = "btn_clk";
            builder.refer = "talk";
            RadioUtils.reportNewsEvent(builder.build());
        }
    }
}

/*
 * Shows a vertical list of content groups, each row holding a title, a "more" button and a nested
 * list that the row's holder owns. The activity supplies one GroupType listener plus a page tag
 * and source page at construction, and every holder receives those same three values. Each bind
 * pushes the group's contents into that holder's nested adapter.
 */
package com.pelvitix.radio.audiolist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.pelvitix.radio.audiolist.AudioGroupActivity;
import com.pelvitix.radio.audiolist.adapter.holder.AudioGroupViewHolder;
import com.pelvitix.radio.data.ContentData;
import com.transsnet.more.radio.R;

public class AudioGroupListAdapter extends ListAdapter<ContentData,AudioGroupViewHolder> {

    public AudioGroupActivity.GroupType listener;
    public String pageTag;
    public String sourcePage;

    private static final DiffUtil.ItemCallback<ContentData> DIFF_CALLBACK = new DiffUtil.ItemCallback<ContentData>() {
        @Override
        public boolean areItemsTheSame(@NonNull ContentData o, @NonNull ContentData t1) {
            // Rows are matched by their type field alone, so a group whose type is unchanged is
            // treated as the same row and is only rebound when equals reports a change.
            return o.type == t1.type ;
        }

        @Override
        public boolean areContentsTheSame(@NonNull ContentData oldItem, @NonNull ContentData item) {
            return oldItem.equals(item);
        }
    };

    public AudioGroupListAdapter(AudioGroupActivity.GroupType listener, String pageTag, String sourcePage) {
        super(DIFF_CALLBACK);
        this.listener = listener;
        this.pageTag = pageTag;
        this.sourcePage = sourcePage;
    }

    @NonNull
    public AudioGroupViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_group, parent, false);
        return new AudioGroupViewHolder(view,listener, pageTag,sourcePage);
    }

    @Override
    public void onBindViewHolder(@NonNull AudioGroupViewHolder viewHolder, int position) {
        ContentData item = getItem(position);
        viewHolder.nameView.setText(item.name);
        viewHolder.moreView.setVisibility(item.showMore?View.VISIBLE:View.GONE);
        // Submitting on every bind replaces whatever list a recycled holder showed for its
        // previous group.
        viewHolder.adapter.submitList(item.contents);
        // The click listener is reset on each bind so it captures the group shown now, not one
        // from an earlier binding.
        viewHolder.moreView.setOnClickListener(v -> viewHolder.onItemClick(item,v));
    }

    @NonNull
    @Override
    public AudioGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }
}

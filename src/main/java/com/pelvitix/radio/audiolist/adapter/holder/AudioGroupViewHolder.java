/*
 * Shows one grouped section of a list screen: a title, a "view more" label and a nested
 * RecyclerView with its own AudioListAdapter, all set up once when the holder is built. A tap on
 * one of its items calls onItemClick, which picks an in-app route from the group type. The route
 * carries the channel id, the display name built by encodeName and the content type, and is opened
 * through UriRouter.openUri.
 */
package com.pelvitix.radio.audiolist.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.radio.audiolist.AudioGroupActivity;
import com.pelvitix.radio.audiolist.adapter.AudioListAdapter;
import com.pelvitix.radio.data.ContentData;
import com.transsnet.more.radio.R;

import app.common.UriRouter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AudioGroupViewHolder extends RecyclerView.ViewHolder {
    public AudioGroupActivity.GroupType groupType;
    public String channelId;
    public String channelName;
    public TextView nameView;
    public TextView moreView;
    public RecyclerView recyclerView;
    public AudioListAdapter adapter;

    public AudioGroupViewHolder(@NonNull View itemView, AudioGroupActivity.GroupType groupType, String channelId, String channelName) {
        super(itemView);

        this.groupType = groupType;
        this.channelId = channelId;
        this.channelName = channelName;

        nameView = itemView.findViewById(R.id.tv_name);
        moreView = itemView.findViewById(R.id.tv_view_more);
        recyclerView = itemView.findViewById(R.id.recycler_view);
        // Turns off nested scrolling so the inner list does not take part in the outer list's
        // scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter is built once, here, from the channelId and groupType given to the
        // constructor, so changing those public fields later does not rebuild or retarget it.
        adapter = new AudioListAdapter(this.channelId, AudioGroupActivity.pageTag(groupType));
        recyclerView.setAdapter(adapter);
    }

    public void onItemClick(ContentData content, View v) {
        // The branch depends on the declaration order of GroupType: ordinal 1 opens
        // language_audio_list, ordinal 0 opens audio_list, and any other ordinal opens nothing.
        switch (groupType.ordinal()) {
            case 1:
                // Only the name is URL-encoded; channelId and content.type are appended exactly as
                // they are.
                UriRouter.openUri("soundi://language_audio_list?channelId=" + channelId + "&channelName=" + encodeName(content) + "&contentType=" + content.type, null);
                break;
            case 0:
                UriRouter.openUri("soundi://audio_list?channelId=" + channelId + "&channelName=" + encodeName(content) + "&contentType=" + content.type, null);
                break;
        }
    }

    // URL-encodes the content name, prefixed by the channel name when one is set
    public final String encodeName(ContentData content) {
        // A null content leaves this empty, and the method then returns an empty encoded string.
        String appChannelName = "";
        if (content != null) {
            if (!TextUtils.isEmpty(channelName)) {
                // Example: channelName "Top" and content.name "Hits" give "Top Hits", which
                // URLEncoder turns into "Top+Hits". A null content.name gives "Top " instead.
                appChannelName = channelName + " " + (content.name != null ? content.name : "");
            } else {
                appChannelName = content.name != null ? content.name : "";
            }
        }
        String resultName = "";
        try {
            // Java platforms always support UTF-8, so the catch is not expected to run; if it did,
            // the name would be returned unencoded.
            resultName = URLEncoder.encode(appChannelName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            resultName = appChannelName;
        }
        return resultName;
    }
}

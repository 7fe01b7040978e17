/*
 * Home feed adapter that picks a row layout per item. getItemViewType returns BaseData.getType(),
 * onCreateViewHolder maps that code to a layout and BaseViewHolder subclass, and both bind
 * overloads delegate to bindWithPayloads. DiffCallback compares old and new lists when the list is
 * updated. Only HorShowViewHolder rows receive the audio click listener.
 */
package com.pelvitix.radio.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.radio.adapter.holder.AdBannerViewHolder;
import com.pelvitix.radio.adapter.holder.BaseViewHolder;
import com.pelvitix.radio.adapter.holder.EmptyViewHolder;
import com.pelvitix.radio.adapter.holder.HorLiveShowViewHolder;
import com.pelvitix.radio.adapter.holder.HorShowViewHolder;
import com.pelvitix.radio.adapter.holder.InternetRadioViewHolder;
import com.pelvitix.radio.adapter.holder.LocationViewHolder;
import com.pelvitix.radio.adapter.holder.LogoViewHolder;
import com.pelvitix.radio.adapter.holder.RecentlyPlayedViewHolder;
import com.pelvitix.radio.adapter.holder.VerEpisodeViewHolder;
import com.pelvitix.radio.data.Audio;
import com.pelvitix.radio.data.BaseData;
import com.pelvitix.radio.data.ContentGroup;
import com.transsnet.more.radio.R;

import java.util.List;

public class HomeListAdapter extends ListAdapter {

    /**
     * Callback for an audio tap together with the content group it came from; it is handed down to
     * horizontal show rows.
     */
    public interface OnAudioClickListener{
        public void onAudioClick(ContentGroup group, Audio audio);
    }

    /**
     * Null with the no-argument constructor. It is read only when a holder is created, so changing
     * it later affects only holders created afterwards.
     */
    public OnAudioClickListener clickListener = null;

    public HomeListAdapter(OnAudioClickListener listener){
        super(new DiffCallback());
        clickListener = listener;
    }

    public HomeListAdapter(){
        super(new DiffCallback());
    }

    @Override
    public int getItemViewType(int position) {
        BaseData item = (BaseData) getItem(position);
        return item.getType();
    }

    /**
     * The payload list lets holders apply partial updates. The two-argument overload below passes
     * null, so bindWithPayloads must accept a null payload list.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        ((BaseViewHolder) holder).bindWithPayloads(position, (BaseData) getItem(position), payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bindWithPayloads(position, (BaseData) getItem(position), null);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        final OnAudioClickListener listener = clickListener;
        // Codes must match what BaseData.getType() returns. Any unknown code falls back to
        // EmptyViewHolder with item_empty, and only case 10 receives the click listener.
        switch (viewType) {
            case 10000:
                holder = new LocationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location, parent, false));
                break;
            case 10001:
                holder = new InternetRadioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_internet_radio, parent, false));
                break;
            case 10003:
                holder = new AdBannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_banner, parent, false));
                break;
            case 10004:
                holder = new LogoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logo, parent, false));
                break;
            case 20:
                holder = new VerEpisodeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vertical_episode, parent, false));
                break;
            case 10:
                holder = new HorShowViewHolder(listener, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_horizontal_show, parent, false));
                break;
            case 30:
                holder = new HorLiveShowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_horizontal_live_show, parent, false));
                break;
            case 10002:
                holder = new RecentlyPlayedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recently_played, parent, false));
                break;
            default:
                holder = new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty, parent, false));
                break;
        }
        return holder;
    }
}

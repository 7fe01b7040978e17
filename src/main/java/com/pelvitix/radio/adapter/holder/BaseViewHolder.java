/*
 * Base for home-list rows: views are found once at construction, and each bind stores the item in
 * data before calling the subclass's bindContent.
 */
package com.pelvitix.radio.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.radio.adapter.HomeListAdapter;
import com.pelvitix.radio.data.BaseData;

import java.util.List;

public abstract class BaseViewHolder<T extends BaseData> extends RecyclerView.ViewHolder {
    public T data;
    public HomeListAdapter.OnAudioClickListener listener;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        listener = null;
        // initViews runs inside this constructor, before subclass field initializers. Fields it
        // assigns must be declared without initializers, or they would be reset afterwards.
        initViews(itemView);
    }

    public BaseViewHolder(HomeListAdapter.OnAudioClickListener listener, @NonNull View itemView) {
        super(itemView);
        this.listener = listener;
        initViews(itemView);
    }

    /**
     * Null or empty payloads mean a full bind through bindItem; any payload goes straight to
     * bindContent. The cast is unchecked, so newData must match the holder's type.
     */
    public void bindWithPayloads(int position, BaseData newData, List<Object> payloads) {
        this.data = (T) newData;
        if (payloads == null || payloads.isEmpty()) {
            bindItem(position, this.data);
        } else {
            bindContent(position, this.data);
        }
    }

    public void bindItem(int position, BaseData newData) {
        bindContent(position, (T) newData);
    }

    public abstract void initViews(@NonNull View itemView);

    public abstract void bindContent(int position, T data);
}

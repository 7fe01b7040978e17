/*
 * Base for every holder this adapter creates: bind receives an item plus any partial-update
 * payloads, and onRecycled does nothing unless overridden.
 */
package com.pelvitix.radio.repository.reddit.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public abstract void bind(T item, List<Object> payloads);

    public void onRecycled() {
    }

    public BaseViewHolder(View view) {
        super(view);
    }
}

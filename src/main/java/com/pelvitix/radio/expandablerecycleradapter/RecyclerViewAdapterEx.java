/*
 * Reduces RecyclerView's adapter callbacks to data-only hooks. Subclasses supply the count, view
 * types, holders and binding. The final overrides reserve TYPE_EMPTY and TYPE_PREPARE_SHOWN for
 * special rows and send every other type to the typed hooks. Both bind paths end in
 * bindDataViewHolder unless bindViewHolderPayload is overridden.
 */
package com.pelvitix.radio.expandablerecycleradapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DialogHelper;

import java.util.List;

public abstract class RecyclerViewAdapterEx<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public abstract int getDataCount();
    public abstract void bindDataViewHolder(VH holder, int position);
    public abstract int getDataViewType(int position);
    public abstract VH createDataViewHolder(ViewGroup parent, int viewType);

    /**
     * getItemCount resets this to false on each call, and getItemViewType reads it to decide
     * whether a position is the empty row.
     */
    public boolean showingEmpty;

    @Override
    public final int getItemCount() {
        int count = getDataCount();
        showingEmpty = false;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (showingEmpty){
            return ViewProducer.TYPE_EMPTY;
        }else {
            // Subclass types must differ from TYPE_EMPTY. Returning 1073741824 throws an
            // IllegalStateException that names the conflicting value.
            int type = getDataViewType(position);
            if (type == ViewProducer.TYPE_EMPTY){
                throw new IllegalStateException(DialogHelper.concat("getViewType conflicts with original TYPE_EMPTY : ", type));
            }
            return type;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == ViewProducer.TYPE_EMPTY){
            throw null;
        }

        if (holder.getItemViewType() == ViewProducer.TYPE_PREPARE_SHOWN){
            throw null;
        }

        // This is an unchecked cast, so createDataViewHolder must produce holders of type VH for
        // every data view type.
        bindDataViewHolder((VH) holder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent,  int viewType) {
        if (viewType == ViewProducer.TYPE_EMPTY){
            throw null;
        }

        if (viewType == ViewProducer.TYPE_PREPARE_SHOWN){
            throw null;
        }

        return createDataViewHolder(parent, viewType);
    }

    /**
     * By default this does a full rebind. The payload list from the three-argument
     * onBindViewHolder is not passed in.
     */
    public void bindViewHolderPayload(RecyclerView.ViewHolder holder, int position){
        bindDataViewHolder((VH)holder, position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder.getItemViewType() == ViewProducer.TYPE_EMPTY){
            throw null;
        }

        if (holder.getItemViewType() == ViewProducer.TYPE_PREPARE_SHOWN){
            throw null;
        }
        bindViewHolderPayload(holder, position);
    }
}

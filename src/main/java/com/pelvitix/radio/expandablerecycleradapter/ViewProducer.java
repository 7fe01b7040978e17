/*
 * Contract for a producer of one special row that creates and binds its own holder. It also
 * reserves two view-type constants, which RecyclerViewAdapterEx checks before handing control to
 * subclass types.
 */
package com.pelvitix.radio.expandablerecycleradapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("WeakerAccess")
public interface ViewProducer {
    /**
     * 1 << 30 is 1073741824 and 536870912 is 1 << 29, so the two reserved types are distinct
     * single bits far above small ids such as 0 or 1.
     */
    int TYPE_EMPTY = 1 << 30;

    class DefaultEmptyViewHolder extends RecyclerView.ViewHolder{

        public DefaultEmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    int TYPE_PREPARE_SHOWN = 536870912;

    /**
     * Takes no view type because each producer builds one kind of row.
     */
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(RecyclerView.ViewHolder holder);

}

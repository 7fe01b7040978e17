/*
 * A row holder with no views to look up and nothing to bind, for positions that need only the item
 * view itself.
 */
package com.pelvitix.radio.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.pelvitix.radio.data.BaseData;

public class EmptyViewHolder extends BaseViewHolder<BaseData> {

    public EmptyViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void initViews(@NonNull View itemView) {

    }

    @Override
    public void bindContent(int position, BaseData data) {

    }
}

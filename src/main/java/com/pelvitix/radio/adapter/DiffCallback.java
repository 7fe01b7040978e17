/*
 * Tells DiffUtil how home-list entries compare: they are the same entry when type and id both
 * agree, and unchanged when equals holds. Both methods cast, so every list item must be a
 * BaseData.
 */
package com.pelvitix.radio.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.pelvitix.radio.data.BaseData;

public class DiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        BaseData l = (BaseData) oldItem;
        BaseData r = (BaseData) newItem;
        return l.getType() == r.getType() && TextUtils.equals(l.getId(), r.getId());
    }

    @Override
    public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        return ((BaseData) oldItem).equals((BaseData) newItem);
    }
}

/*
 * DiffUtil callback for Audio lists: items are the same when their ids match, with two null ids
 * counting as a match, and unchanged when Audio.equals holds.
 */
package com.pelvitix.radio.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.pelvitix.radio.data.Audio;

public class ShowDiffCallback extends DiffUtil.ItemCallback<Audio> {
    @Override
    public boolean areItemsTheSame(@NonNull Audio l, @NonNull Audio r) {
        return TextUtils.equals(l.id, r.id);
    }

    @Override
    public boolean areContentsTheSame(@NonNull Audio l, @NonNull Audio r) {
        return l.equals(r);
    }
}

/*
 * Binds Audio items into rows that show a cover, a name and the uploader's name, on top of
 * AbstractLoadingAdapter, which receives the diff callback and the retry callback.
 * createDataViewHolder builds each row's view binding by hand and gives it the click listener. The
 * ViewHolder keeps the last bound Audio, so a row tap passes that item to the listener. bind skips
 * redrawing when the only payloads are follow changes.
 */
package com.pelvitix.radio.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;

import com.pelvitix.radio.data.Audio;
import com.pelvitix.radio.databinding.ItemExploreAllRadioBinding;
import com.pelvitix.radio.repository.reddit.ui.AbstractLoadingAdapter;
import com.pelvitix.radio.repository.reddit.ui.BaseViewHolder;
import com.transsnet.more.radio.R;

import app.common.CommonUtilsKt;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AllRadioAdapter extends AbstractLoadingAdapter<Audio> {
    /**
     * Called with the tapped row's Audio, and never for a row whose bound item is null.
     */
    public final Function1<Audio, kotlin.Unit> itemClickedListener;

    public AllRadioAdapter(Function1<? super Audio, kotlin.Unit> itemClickedListener, Function0<kotlin.Unit> retryCallback) {
        super(new DiffUtil.ItemCallback() {

            @Override
            public boolean areItemsTheSame(Object oldObject, Object newObject) {
                Audio oldItem = (Audio) oldObject;
                Audio newItem = (Audio) newObject;
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                return Intrinsics.areEqual(oldItem.id, newItem.id);
            }

            @Override
            public boolean areContentsTheSame(Object oldObject, Object newObject) {
                Audio oldItem = (Audio) oldObject;
                Audio newItem = (Audio) newObject;
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                return Intrinsics.areEqual(oldItem, newItem);
            }
        }, retryCallback);
        // The cast narrows the wildcard type for storage; the listener is only ever invoked with
        // an Audio.
        this.itemClickedListener = (Function1<Audio, kotlin.Unit>) itemClickedListener;
    }

    @Override
    public BaseViewHolder<Audio> createDataViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_explore_all_radio, parent, false);
        // viewId always holds the ID of the latest lookup, so when one fails the exception below
        // names that missing view.
        int viewId = R.id.cover;
        ImageView cover = (ImageView) view.findViewById(viewId);
        if (cover != null) {
            viewId = R.id.name;
            TextView name = (TextView) view.findViewById(viewId);
            if (name != null) {
                viewId = R.id.supName;
                TextView supName = (TextView) view.findViewById(viewId);
                if (supName != null) {
                    ItemExploreAllRadioBinding binding = new ItemExploreAllRadioBinding((ConstraintLayout) view, cover, name, supName);
                    Intrinsics.checkNotNullExpressionValue(binding, "ItemExploreAllRadioBindi\u2026.context), parent, false)");
                    Function1<Audio, kotlin.Unit> listener = this.itemClickedListener;
                    return new ViewHolder(binding, listener);
                }
            }
        }

        // For example, if name is missing, viewId is still R.id.name and the message ends with
        // that view's resource name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId));
        throw new NullPointerException(message);
    }

    public final class ViewHolder extends BaseViewHolder<Audio> {
        public final ItemExploreAllRadioBinding binding;

        public Audio currentAudio;

        @Override
        public void bind(Audio item, List<Object> payloads) {
            Intrinsics.checkNotNullParameter(payloads, "payloads");
            // currentAudio is updated before any payload check, so a click reaches the latest item
            // even when nothing is redrawn.
            this.currentAudio = item;
            // An empty payload list means a full rebind. With payloads, only one other than follow
            // forces a redraw: [follow] leaves the row as it is, while [follow, x] redraws it.
            boolean shouldUpdate = payloads.isEmpty();
            if (!payloads.isEmpty()) {
                Iterator iterator = payloads.iterator();

                while (iterator.hasNext()) {
                    Object payload = iterator.next();
                    if (Intrinsics.areEqual(payload, "follow")) {
                        continue;
                    }
                    shouldUpdate = true;
                }
            }

            if (shouldUpdate) {
                ImageView coverView = binding.cover;
                Intrinsics.checkNotNullExpressionValue(coverView, "binding.cover");
                // A null item or null cover is passed to loadImageOrPlaceholder as null, and the
                // text fields below are cleared.
                CommonUtilsKt.loadImageOrPlaceholder(coverView, item != null ? item.cover : null);
                TextView nameView = binding.name;
                Intrinsics.checkNotNullExpressionValue(nameView, "binding.name");
                nameView.setText(item != null ? item.name : null);
                TextView supNameView = binding.supName;
                Intrinsics.checkNotNullExpressionValue(supNameView, "binding.supName");
                // Shows the uploader's name, or nothing when the item or its uploader is null.
                supNameView.setText(item != null && item.uploader != null ? item.uploader.name : null);
            }
        }

        public ViewHolder(ItemExploreAllRadioBinding binding, final Function1<? super Audio, kotlin.Unit> itemClickedListener) {
            super(binding.root);
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(itemClickedListener, "itemClickedListener");
            ConstraintLayout root = binding.root;
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            this.binding = binding;
            // The listener is set once per holder and reads currentAudio at click time, so a
            // recycled holder reports its current item.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Audio audio = ViewHolder.this.currentAudio;
                    if (audio != null) {
                        itemClickedListener.invoke(audio);
                    }
                }
            });
        }
    }
}

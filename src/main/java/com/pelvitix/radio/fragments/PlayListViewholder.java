/*
 * Holds the binding for one playlist row and the audio item the row shows, and wires three click
 * targets to three callbacks. The row root, the delete button and the details button each get a
 * ClickListener that reads the audio field at click time. Whoever binds the row must set audio for
 * those clicks to reach the callbacks.
 */
package com.pelvitix.radio.fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.radio.data.AudioCommon;
import com.pelvitix.radio.databinding.ItemListDialogBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PlayListViewholder extends RecyclerView.ViewHolder {
    public final ItemListDialogBinding binding;
    /**
     * The constructor leaves this null, and ClickListener reads it again on every click.
     */
    public AudioCommon audio;

    public PlayListViewholder(ItemListDialogBinding binding, final Function1<? super AudioCommon, Unit> itemClickedListener, final Function1<? super AudioCommon, Unit> deleteClickedListener, final Function1<? super AudioCommon, Unit> detailsClickedListener) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(itemClickedListener, "itemClickedListener");
        Intrinsics.checkNotNullParameter(deleteClickedListener, "deleteClickedListener");
        Intrinsics.checkNotNullParameter(detailsClickedListener, "detailsClickedListener");
        this.binding = binding;
        this.binding.getRoot().setOnClickListener(new ClickListener(0, this, itemClickedListener));
        this.binding.deleteButton.setOnClickListener(new ClickListener(1, this, deleteClickedListener));
        this.binding.detailsButton.setOnClickListener(new ClickListener(2, this, detailsClickedListener));
    }


}

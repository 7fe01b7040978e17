/*
 * Holds the bound views of the network state row and wires its retry button at construction. Each
 * click invokes the callback passed to the constructor, which the adapter supplies.
 */
package com.pelvitix.radio.repository.reddit.ui;

import android.view.View;

import com.pelvitix.radio.databinding.NetworkStateItemBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NetworkStateItemViewHolder<T> extends BaseViewHolder<T> {
    public final NetworkStateItemBinding binding;
    public final Function0<Unit> retryCallback;

    public NetworkStateItemViewHolder(NetworkStateItemBinding binding, Function0<Unit> retryCallback) {
        super(binding.rootView);
        this.binding = binding;
        this.retryCallback = retryCallback;
        binding.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                retryCallback.invoke();
            }
        });
    }

    /**
     * Does nothing, because the adapter fills this row from its own network state rather than from
     * an item.
     */
    public final void bind(T item, List<Object> payloads) {
    }
}

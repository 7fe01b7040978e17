package com.pelvitix.radio.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The owner is asked for its store only when the view model is first resolved, not when the lazy
 * is created. The kind decides how owner is read: owner must be a Fragment for kind 0 and a
 * producer of a ViewModelStoreOwner for kind 1, or the cast fails.
 */
public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final int kind;
    public final Object owner;

    public ViewModelStoreProvider(Function0 ownerProducer) {
        this(1, ownerProducer);
    }

    public ViewModelStoreProvider(int kind, Object obj) {
        super(0);
        this.kind = kind;
        this.owner = obj;
    }

    // 0: the store of the fragment's activity, 1: the store of the owner given by the producer
    @Override
    public final ViewModelStore invoke() {
        switch (this.kind) {
            case 0:
                ViewModelStore viewModelStore2 = ((Fragment) this.owner).requireActivity().getViewModelStore();
                Intrinsics.checkExpressionValueIsNotNull(viewModelStore2, "requireActivity().viewModelStore");
                return viewModelStore2;
            case 1:
                // The producer must return a ViewModelStoreOwner, otherwise this cast throws
                // ClassCastException.
                ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) this.owner).invoke()).getViewModelStore();
                Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            // Any other kind throws a NullPointerException.
            default:
                throw null;
        }
    }
}

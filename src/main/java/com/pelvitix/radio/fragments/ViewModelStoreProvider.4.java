package com.pelvitix.radio.fragments;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import s.q.a.a;
import s.q.b.i;
import s.q.b.j;

/**
 * Lazily yields a ViewModelStore. The kind decides how owner is read: owner must be a Fragment for
 * kind 0 and a producer of a ViewModelStoreOwner for kind 1, or the cast fails.
 */
public final class ViewModelStoreProvider extends j implements a<ViewModelStore> {
    public final int kind;
    public final Object owner;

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
                ComponentActivity requireActivity = ((Fragment) this.owner).requireActivity();
                i.b(requireActivity, "requireActivity()");
                ViewModelStore viewModelStore2 = requireActivity.getViewModelStore();
                i.b(viewModelStore2, "requireActivity().viewModelStore");
                return viewModelStore2;
            case 1:
                ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((a) this.owner).invoke()).getViewModelStore();
                i.b(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            // Any other kind throws a NullPointerException.
            default:
                throw null;
        }
    }
}

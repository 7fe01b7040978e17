package com.pelvitix.radio.fragments;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import s.q.a.a;
import s.q.b.i;
import s.q.b.j;

/**
 * Returns the ViewModelStore of whatever ownerProducer yields. The cast throws ClassCastException
 * if that object is not a ViewModelStoreOwner.
 */
public final class ViewModelStoreProducer extends j implements a<ViewModelStore> {
    public final a ownerProducer;

    @Override
    public ViewModelStore invoke() {
        // The owner is fetched on every call, so the store always follows the current owner.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        i.b(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProducer(a ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}

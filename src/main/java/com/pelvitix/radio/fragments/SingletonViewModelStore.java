/*
 * Keeps one ViewModelStore for the whole process, created on first request with double-checked
 * locking. getInstance returns the volatile field without locking once it is set. Otherwise it
 * locks on the Companion and checks again, so that callers racing on the first request all get the
 * same store.
 */
package com.pelvitix.radio.fragments;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SingletonViewModelStore extends ViewModelStore {
    /**
     * Volatile so that a thread seeing a non-null value outside the lock also sees a fully
     * constructed store.
     */
    public static volatile SingletonViewModelStore instance;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final SingletonViewModelStore getInstance() {
            SingletonViewModelStore obtain;
            SingletonViewModelStore obtain2 = SingletonViewModelStore.instance;
            if (obtain2 != null) {
                return obtain2;
            }
            synchronized (this) {
                obtain = SingletonViewModelStore.instance;
                if (obtain == null) {
                    obtain = new SingletonViewModelStore();
                    SingletonViewModelStore.instance = obtain;
                }
            }
            return obtain;
        }
    }
}

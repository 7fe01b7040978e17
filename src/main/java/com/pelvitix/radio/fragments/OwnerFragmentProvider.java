package com.pelvitix.radio.fragments;

import androidx.fragment.app.Fragment;

import s.q.a.a;
import s.q.b.j;

/**
 * Returns the fragment itself, so view models land in that fragment's own store.
 */
public final class OwnerFragmentProvider extends j implements a<Fragment> {
    public final Fragment fragment;

    public OwnerFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Fragment invoke() {
        return this.fragment;
    }
}

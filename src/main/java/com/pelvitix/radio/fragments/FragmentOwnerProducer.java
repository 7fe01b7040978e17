package com.pelvitix.radio.fragments;

import androidx.fragment.app.Fragment;

import s.q.a.a;
import s.q.b.j;

/**
 * Supplies the given fragment as the owner whose ViewModelStore is used.
 */
public final class FragmentOwnerProducer extends j implements a<Fragment> {

    public final Fragment fragment;

    @Override
    public Fragment invoke() {
        return fragment;
    }

    public FragmentOwnerProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}

/*
 * Pushes each list emitted by an observed LiveData into the fragment's AudioAdapter through
 * submitList. RadioFragment uses code 0 for its saved list and code 1 for its history list, and
 * both codes behave the same.
 */
package com.pelvitix.radio.fragments;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ListObserver<T> implements Observer {
    public final Object fragment;
    public final int which;

    @Override
    public final void onChanged(Object object) {
        switch (this.which) {
            case 0:
                List list = (List) object;
                ((AudioAdapter) ((RadioFragment) fragment).adapter.getValue()).submitList(list);
                return;
            case 1:
                List list2 = (List) object;
                ((AudioAdapter) ((RadioFragment) fragment).adapter.getValue()).submitList(list2);
                return;
            default:
                throw null;
        }
    }

    public ListObserver(int which, Object radioFragment) {
        this.which = which;
        this.fragment = radioFragment;
    }
}

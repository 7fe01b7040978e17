package com.pelvitix.radio.fragments;

import android.view.ViewGroup;

import com.pelvitix.radio.data.EpisodesBean;
import com.pelvitix.radio.repository.reddit.ui.AbstractLoadingAdapter;
import com.pelvitix.radio.repository.reddit.ui.BaseViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Paged episode list of a show, with the trailing network-state row of AbstractLoadingAdapter.
 * clickListener gets the tapped episode; retryCallback reloads a failed page.
 */
public final class EpisodesAdapter extends AbstractLoadingAdapter<EpisodesBean> {
    public final Function1<EpisodesBean, Unit> clickListener;

    public EpisodesAdapter(Function1<EpisodesBean, Unit> clickListener, Function0<Unit> retryCallback) {
        super(new EpisodesBean.DiffCallback(), retryCallback);
        this.clickListener = clickListener;
    }

    @Override
    public BaseViewHolder<EpisodesBean> createDataViewHolder(ViewGroup parent) {
        return EpisodesViewHolder.create(parent, clickListener);
    }
}

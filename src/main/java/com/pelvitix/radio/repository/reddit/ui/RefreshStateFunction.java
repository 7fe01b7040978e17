/*
 * Mapping function that returns a Listing's refreshState; any input that is not a Listing fails
 * the cast.
 */
package com.pelvitix.radio.repository.reddit.ui;

import androidx.arch.core.util.Function;

import app.paging.model.Listing;

public final class RefreshStateFunction<I, O> implements Function {
    @Override
    public final Object apply(Object obj) {
        return ((Listing) obj).refreshState;
    }
}

/*
 * Mapping function that returns the networkState LiveData of the PageKeyedSubredditDataSource it
 * receives.
 */
package com.pelvitix.radio.repository.inMemory.byPage;

import androidx.arch.core.util.Function;

public final class NetworkStateFunction<I, O> implements Function {
    @Override
    public final Object apply(Object obj) {
        return ((PageKeyedSubredditDataSource) obj).networkState;
    }
}

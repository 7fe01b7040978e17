/*
 * Mapping function that returns the initialState LiveData of the PageKeyedSubredditDataSource it
 * receives.
 */
package com.pelvitix.radio.repository.inMemory.byPage;

import androidx.arch.core.util.Function;

public final class InitialStateFunction<I, O> implements Function {
    @Override
    public final Object apply(Object obj) {
        return ((PageKeyedSubredditDataSource) obj).initialState;
    }
}

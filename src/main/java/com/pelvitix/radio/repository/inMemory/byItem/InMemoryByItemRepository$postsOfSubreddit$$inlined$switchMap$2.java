/*
 * Function that casts its input to ItemKeyedSubredditDataSource and returns that source's
 * networkState LiveData; any other input type throws ClassCastException.
 */
package com.pelvitix.radio.repository.inMemory.byItem;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

public final class InMemoryByItemRepository$postsOfSubreddit$$inlined$switchMap$2<I, O> implements Function {
    @Override
    public final Object apply(Object obj) {
        LiveData liveData = ((ItemKeyedSubredditDataSource) obj).networkState;
        return liveData;
    }
}

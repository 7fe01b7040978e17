package com.pelvitix.radio.repository.inMemory.byItem;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import app.paging.model.Listing;
import app.paging.model.NetworkState;

import com.pelvitix.radio.data.EpisodesBean;
import com.pelvitix.radio.network.ApiService;

import unnamed.ItemKeyedInvalidateAction;

/**
 * Pages the episodes of a show straight from the network, keyed by the id of the last episode
 * loaded; nothing is stored.
 */
public final class InMemoryByItemRepository {
    public final ApiService apiService;

    public InMemoryByItemRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * The states follow whichever data source the factory made last, so they survive a refresh
     * (which invalidates the source and makes a new one).
     */
    @SuppressWarnings("unchecked")
    public final Listing<EpisodesBean> postsOfSubreddit(String showId, int pageSize) {
        SubRedditDataSourceFactory sourceFactory = new SubRedditDataSourceFactory(apiService, showId);
        LiveData<PagedList<EpisodesBean>> livePagedList = new LivePagedListBuilder<>(sourceFactory, pageSize).build();
        // Transformations takes a Kotlin function; the two switchMap functions are called through it.
        final InMemoryByItemRepository$postsOfSubreddit$$inlined$switchMap$1 initialStateOf = new InMemoryByItemRepository$postsOfSubreddit$$inlined$switchMap$1();
        final InMemoryByItemRepository$postsOfSubreddit$$inlined$switchMap$2 networkStateOf = new InMemoryByItemRepository$postsOfSubreddit$$inlined$switchMap$2();
        LiveData<NetworkState> refreshState = Transformations.switchMap(sourceFactory.sourceLiveData,
                source -> (LiveData<NetworkState>) initialStateOf.apply(source));
        LiveData<NetworkState> networkState = Transformations.switchMap(sourceFactory.sourceLiveData,
                source -> (LiveData<NetworkState>) networkStateOf.apply(source));
        return new Listing<>(livePagedList, networkState, refreshState,
                new ItemKeyedInvalidateAction(1, sourceFactory),
                new ItemKeyedInvalidateAction(0, sourceFactory));
    }
}

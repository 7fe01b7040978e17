/*
 * Builds ItemKeyedSubredditDataSource instances for paging and posts each new one to
 * sourceLiveData. Observers of sourceLiveData can then map the current source to its state
 * LiveData with NetworkStateFunction or InitialStateFunction. Each create call makes a fresh
 * source and replaces the previous posted value.
 */
package com.pelvitix.radio.fragments.international;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.pelvitix.radio.data.Audio;
import com.pelvitix.radio.network.ApiService;

import kotlin.jvm.internal.Intrinsics;

public final class SubRedditDataSourceFactory extends DataSource.Factory<String, Audio> {
    public final ApiService apiService;
    public final String showId;
    /**
     * Passed unchanged to each source as its startPage, so it must hold a page number or be null
     * for the source's page 1 fallback to apply.
     */
    public final String subredditName;
    public final MutableLiveData<ItemKeyedSubredditDataSource> sourceLiveData;

    public SubRedditDataSourceFactory(ApiService redditApi, String id, String subredditName) {
        Intrinsics.checkNotNullParameter(redditApi, "redditApi");
        Intrinsics.checkNotNullParameter(id, "id");
        this.apiService = redditApi;
        this.showId = id;
        this.subredditName = subredditName;
        this.sourceLiveData = new MutableLiveData<>();
    }

    @Override // androidx.paging.DataSource.Factory
    public DataSource<String, Audio> create() {
        ItemKeyedSubredditDataSource itemKeyedSubredditDataSource = new ItemKeyedSubredditDataSource(this.apiService, this.showId, this.subredditName);
        // postValue delivers the source to observers later on the main thread, while the paging
        // library gets it right away from the return.
        this.sourceLiveData.postValue(itemKeyedSubredditDataSource);
        return itemKeyedSubredditDataSource;
    }
}

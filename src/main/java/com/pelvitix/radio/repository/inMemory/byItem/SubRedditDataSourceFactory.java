/*
 * Paging factory that builds a new ItemKeyedSubredditDataSource on each create call, passing the
 * stored name as the source's showId, and posts it to sourceLiveData so observers can reach the
 * current source's state streams and retry action.
 */
package com.pelvitix.radio.repository.inMemory.byItem;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.pelvitix.radio.data.EpisodesBean;
import com.pelvitix.radio.network.ApiService;

public final  class SubRedditDataSourceFactory
        extends DataSource.Factory<String, EpisodesBean> {
    public final ApiService apiService;
    public final String subredditName;
    public final MutableLiveData<ItemKeyedSubredditDataSource> sourceLiveData;

    public SubRedditDataSourceFactory(ApiService redditApi, String subredditName) {
        this.apiService = redditApi;
        this.subredditName = subredditName;
        this.sourceLiveData = new MutableLiveData<>();
    }

    @Override
    public DataSource<String, EpisodesBean> create() {
        ItemKeyedSubredditDataSource source = new ItemKeyedSubredditDataSource(this.apiService, this.subredditName);
        // postValue dispatches asynchronously, so sourceLiveData may still hold the previous
        // source for a moment after create returns.
        this.sourceLiveData.postValue(source);
        return source;
    }
}

/*
 * Creates a fresh PageKeyedSubredditDataSource with the stored API service and name on every
 * create() call. It publishes each new source through sourceLiveData so observers can reach the
 * current source's state LiveData.
 */
package com.pelvitix.radio.repository.inMemory.byPage;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.pelvitix.radio.data.Audio;
import com.pelvitix.radio.network.ApiService;

public final class SubRedditDataSourceFactory extends DataSource.Factory<Integer, Audio> {

    public final MutableLiveData<PageKeyedSubredditDataSource> sourceLiveData = new MutableLiveData<>();
    public final ApiService apiService;

    public final String subredditName;

    @Override
    public DataSource<Integer, Audio> create() {
        PageKeyedSubredditDataSource source = new PageKeyedSubredditDataSource(this.apiService, this.subredditName);
        // postValue can be called from any thread, so create does not need to run on the main
        // thread.
        this.sourceLiveData.postValue(source);
        return source;
    }

    public SubRedditDataSourceFactory(ApiService redditApi, String subredditName) {
        this.apiService = redditApi;
        this.subredditName = subredditName;
    }
}

/*
 * Gives the Paging library a new EpisodeDataSource for its channel whenever one is needed, and
 * posts each source to sourceLiveData so the ViewModel can reach the current source.
 */
package com.pelvitix.radio.audiolist.datasource;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.pelvitix.radio.data.Audio;

public class EpisodeDataSourceFactory extends DataSource.Factory<String, Audio> {

    public MutableLiveData<EpisodeDataSource> sourceLiveData = new MutableLiveData<>();
    public String channelId;

    public EpisodeDataSourceFactory(@NonNull String channelId) {
        this.channelId = channelId;
    }

    @NonNull
    @Override
    public DataSource create() {
        EpisodeDataSource dataSource = new EpisodeDataSource(channelId);
        // Paging calls this again after every invalidation, so sourceLiveData ends up holding the
        // latest source once the post is delivered.
        sourceLiveData.postValue(dataSource);
        return dataSource;
    }
}

/*
 * Holds one channel's episode list for the UI. The factory makes EpisodeDataSource instances, and
 * LivePagedListBuilder exposes them as pagedList. invalidateSource makes the builder load the list
 * again from a new source.
 */
package com.pelvitix.radio.audiolist.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.pelvitix.radio.audiolist.datasource.EpisodeDataSourceFactory;
import com.pelvitix.radio.data.Audio;

public class EpisodeViewModel extends ViewModel {

    public EpisodeDataSourceFactory factory;
    public LiveData<PagedList<Audio>> pagedList;

    public EpisodeViewModel(@NonNull String channelId) {
        this.factory = new EpisodeDataSourceFactory(channelId);
        // Loads the next page when the UI comes within 5 items of the end.
        PagedList.Config config = new PagedList.Config.Builder()
                .setPrefetchDistance(5)
                .build();
        this.pagedList = new LivePagedListBuilder<>(factory, config).build();
    }

    /**
     * Invalidating the current source makes LivePagedListBuilder call factory.create again and
     * emit a new PagedList.
     */
    public void invalidateSource() {
        if (factory.sourceLiveData.getValue() != null) {
            factory.sourceLiveData.getValue().invalidate();
        }
    }
}

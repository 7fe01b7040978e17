/*
 * Holds an audio list for the UI across configuration changes. The factory makes AudioDataSource
 * instances, and LivePagedListBuilder turns them into the observable pagedList. invalidateSource
 * ends the current source so the builder makes a fresh one and reloads from the first page.
 */
package com.pelvitix.radio.audiolist.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.pelvitix.radio.audiolist.AudioListActivity;
import com.pelvitix.radio.audiolist.datasource.AudioDataSourceFactory;
import com.pelvitix.radio.data.Audio;

public class AudioListViewModel extends ViewModel {

    public AudioDataSourceFactory factory;
    public LiveData<PagedList<Audio>> pagedList;

    public AudioListViewModel(AudioListActivity.ListType listType, String id, int pageSize) {
        this.factory = new AudioDataSourceFactory(listType,  id, pageSize);
        // Paging starts loading the next page when the UI comes within 5 items of the end of the
        // loaded items.
        PagedList.Config config = new PagedList.Config.Builder()
                .setPrefetchDistance(5)
                .build();
        this.pagedList = new LivePagedListBuilder<>(factory, config).build();
    }

    /**
     * Does nothing until the factory's first posted source has been delivered to sourceLiveData.
     */
    public void invalidateSource() {
        if (factory.sourceLiveData.getValue() != null) {
            factory.sourceLiveData.getValue().invalidate();
        }
    }
}

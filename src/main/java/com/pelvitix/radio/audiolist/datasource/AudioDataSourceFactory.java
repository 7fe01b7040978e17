/*
 * Gives the Paging library a new AudioDataSource each time one is needed, built from the list
 * type, channel id and page size it was given. It also posts each source to sourceLiveData, so a
 * ViewModel can reach the current source and invalidate it.
 */
package com.pelvitix.radio.audiolist.datasource;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.pelvitix.radio.audiolist.AudioListActivity;
import com.pelvitix.radio.data.Audio;

public class AudioDataSourceFactory extends DataSource.Factory<String, Audio> {

    public MutableLiveData<AudioDataSource> sourceLiveData = new MutableLiveData<>();
    public AudioListActivity.ListType listType;
    public String channelId;
    public int pageSize;

    public AudioDataSourceFactory(AudioListActivity.ListType listType, String channelId, int pageSize) {
        this.listType = listType;
        this.channelId = channelId;
        this.pageSize = pageSize;
    }

    @NonNull
    @Override
    public DataSource create() {
        AudioDataSource dataSource = new AudioDataSource(listType, channelId, pageSize);
        // Paging calls create again after each invalidation. postValue updates sourceLiveData
        // later on the main thread, so getValue can briefly still hold the previous source.
        sourceLiveData.postValue(dataSource);
        return dataSource;
    }
}

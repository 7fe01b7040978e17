/*
 * Lets ViewModelProvider build an AudioListViewModel, which has no no-argument constructor, from
 * the list type, channel id and page size kept here.
 */
package com.pelvitix.radio.audiolist.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.pelvitix.radio.audiolist.AudioListActivity;

public class AudioViewModelFactory implements ViewModelProvider.Factory {
    public AudioListActivity.ListType listType;
    public String channelId;
    public int pageSize;

    public AudioViewModelFactory(AudioListActivity.ListType listType, String channelId, int pageSize) {
        this.listType = listType;
        this.channelId = channelId;
        this.pageSize = pageSize;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // An AudioListViewModel is built whatever modelClass is asked for, so this factory fits
        // only requests for that class.
        return (T) new AudioListViewModel(listType, channelId, pageSize);
    }
}

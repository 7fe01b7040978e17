/*
 * Lets ViewModelProvider build an EpisodeViewModel for a channel id, since that ViewModel needs a
 * constructor argument.
 */
package com.pelvitix.radio.audiolist.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class EpisodeViewModelFactory implements ViewModelProvider.Factory {
    public String channelId;

    public EpisodeViewModelFactory(@NonNull String channelId) {
        this.channelId = channelId;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // An EpisodeViewModel is returned whatever class is asked for, so use this factory only
        // for that class.
        return (T) new EpisodeViewModel(channelId);
    }
}

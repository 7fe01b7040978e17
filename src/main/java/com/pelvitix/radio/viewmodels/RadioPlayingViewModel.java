/*
 * View model for a playing radio. loadDetail fetches the detail for radioId into audioData, which
 * audio exposes read-only. saved merges the favorites map and audioData through a
 * MediatorLiveData. Factory passes in the radioId that the constructor needs.
 */
package com.pelvitix.radio.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import app.favorites.FavoritesRepository;

import com.pelvitix.radio.data.AudioCommon;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * 电台直播放
 */
public final class RadioPlayingViewModel extends BaseLoadStateViewModel {

    public final LiveData<AudioCommon> audio;

    public final MutableLiveData<AudioCommon> audioData;

    public final LiveData<Boolean> saved;

    public final String radioId;

    public RadioPlayingViewModel(String radioId) {
        super();
        this.radioId = radioId;
        this.audioData = new MutableLiveData<>();

        this.audio = audioData;


        MediatorLiveData mediatorLiveData = new MediatorLiveData();
        // Both observers post into the same mediator, so saved changes when either the favorites
        // map or the loaded audio changes. The favorites observer keys the map by audioData's
        // current id, so its result depends on the detail having loaded.
        mediatorLiveData.addSource(FavoritesRepository.Companion.getInstance().favoritesLive, new FavoriteMapObserver(mediatorLiveData, this));
        mediatorLiveData.addSource(this.audioData, new SavedStateObserver(mediatorLiveData));

        this.saved = mediatorLiveData;

    }

    public final void loadDetail() {
        // Without a radioId nothing is launched and no load state is posted.
        if (radioId != null) {
            // Launched in viewModelScope on the IO dispatcher. The coroutine returns as soon as
            // the Rx request is subscribed, so the detail arrives later through its callbacks.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new FetchDetailCoroutine(null, this));

        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }


    public static final class Factory implements ViewModelProvider.Factory {
        public final String radioId;

        public Factory(String radioId) {
            this.radioId = radioId;
        }


        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new RadioPlayingViewModel(radioId);
        }
    }
}

/*
 * Copies the favorites-map entry for the loaded audio into the saved mediator. On each map change
 * it looks up the id of model.audioData's current value and posts the entry only when the map
 * holds one.
 */
package com.pelvitix.radio.viewmodels;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.pelvitix.radio.data.AudioCommon;

import java.util.Map;

public final class FavoriteMapObserver<E> implements Observer<Map<String, Boolean>> {
    public final MediatorLiveData data;
    public final RadioPlayingViewModel model;

    public FavoriteMapObserver(MediatorLiveData mediatorLiveData, RadioPlayingViewModel model) {
        this.data = mediatorLiveData;
        this.model = model;
    }

    public final void onChanged(Map it) {
        AudioCommon value = this.model.audioData.getValue();
        Object saveResult = it.get(value != null ? value.getId() : null);
        if (saveResult != null) {
            this.data.postValue(saveResult);
        }

    }
}

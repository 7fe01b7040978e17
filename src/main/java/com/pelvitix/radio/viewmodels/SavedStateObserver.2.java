package com.pelvitix.radio.viewmodels;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.pelvitix.radio.data.AudioCommon;

public final class SavedStateObserver<E> implements Observer<AudioCommon> {
    public final MediatorLiveData data;

    public SavedStateObserver(MediatorLiveData mediatorLiveData) {
        this.data = mediatorLiveData;
    }

    /**
     * Each new audio value resets saved from its own flag. Null audio posts null.
     */
    public final void onChanged(AudioCommon it) {
        this.data.postValue(it != null ? it.isSaved() : null);
    }
}

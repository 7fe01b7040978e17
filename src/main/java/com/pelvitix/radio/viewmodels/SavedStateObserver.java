/*
 * Computes a saved flag into a MediatorLiveData, in one of two modes chosen by whether a model is
 * given. With a model (the detail screen) it prefers the favorites entry for the episode id over
 * the episode's isSaved. Without a model it copies an audio's isSaved.
 */
package com.pelvitix.radio.viewmodels;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.pelvitix.radio.data.AudioCommon;
import com.pelvitix.radio.data.EpisodesBean;

import app.favorites.FavoritesRepository;

import java.util.Map;

public final class SavedStateObserver<T> implements Observer<Object> {
    public final EpisodeDetailViewModel model;
    public final MediatorLiveData data;

    public SavedStateObserver(MediatorLiveData data, EpisodeDetailViewModel model) {
        this.data = data;
        this.model = model;
    }

    /** Observes an audio rather than an episode. */
    public SavedStateObserver(MediatorLiveData mediatorLiveData) {
        this(mediatorLiveData, null);
    }

    @Override
    public void onChanged(Object value) {
        // No model means the one-argument constructor was used, so the value is an audio.
        if (model == null) {
            AudioCommon it = (AudioCommon) value;
            this.data.postValue(it != null ? it.isSaved() : null);
            return;
        }
        EpisodesBean episodesBean = (EpisodesBean) value;
        Boolean b = null;
        Map<String, Boolean> map = FavoritesRepository.Companion.getInstance().favoritesLive.getValue();
        if (map != null) {
            EpisodesBean o = model.episode.getValue();
            b = map.get(o != null ? o.getId() : null);
        }
        // For example, favorites {e1: true} with episode e1 whose isSaved is false posts true.
        // With no map or no entry it falls back to isSaved.
        if (b != null) {
            data.postValue(b);
        } else {
            data.postValue(episodesBean.isSaved);
        }
    }
}

/*
 * Recomputes the playing screen's subscribed flag when its episode changes, and prefers the
 * favorites map's entry for the episode id over the episode's own isSaved flag.
 */
package com.pelvitix.radio.viewmodels;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.pelvitix.radio.data.EpisodesBean;

import app.favorites.FavoritesRepository;

import java.util.Map;

public final class PlayingSavedStateObserver<T> implements Observer<EpisodesBean> {
    public final EpisodePlayingViewModel model;
    public final MediatorLiveData data;

    public PlayingSavedStateObserver(MediatorLiveData data, EpisodePlayingViewModel model) {
        this.data = data;
        this.model = model;
    }

    @Override
    public void onChanged(EpisodesBean episodesBean) {
        Boolean b = null;
        Map<String, Boolean> map = FavoritesRepository.Companion.getInstance().favoritesLive.getValue();
        if (map != null) {
            EpisodesBean o = model.episodeData.getValue();
            b = map.get(o != null ? o.getId() : null);
        }
        // For example, favorites {e1: false} with episode e1 whose isSaved is true posts false.
        // With no map or no entry it posts isSaved, or null for a null episode.
        if (b != null) {
            data.postValue(b);
        } else {
            data.postValue(episodesBean != null ? episodesBean.isSaved : null);
        }
    }
}

/*
 * Pushes a new subscribed flag for the playing episode whenever the favorites map changes.
 */
package com.pelvitix.radio.viewmodels;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.pelvitix.radio.data.EpisodesBean;

import java.util.Map;

public final class PlayingSubscriptionObserver<T> implements Observer<Map<String, ? extends Boolean>> {
    public final EpisodePlayingViewModel model;
    public final MediatorLiveData data;

    public PlayingSubscriptionObserver(MediatorLiveData data, EpisodePlayingViewModel model) {
        this.data = data;
        this.model = model;
    }

    @Override
    public void onChanged(Map<String, ? extends Boolean> map) {
        EpisodesBean value = model.episodeData.getValue();
        Boolean state = (Boolean) map.get(value != null ? value.getId() : null);
        // If there is no entry for the episode id, or no episode, nothing is posted and the
        // mediator keeps its last value. Map {e1: true} with episode e1 posts true.
        if (state != null) {
            data.postValue(state);
        }
    }
}

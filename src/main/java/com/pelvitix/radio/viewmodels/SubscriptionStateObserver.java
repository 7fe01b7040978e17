/*
 * Pushes a new subscribed flag for the detail screen's episode whenever the favorites map changes.
 */
package com.pelvitix.radio.viewmodels;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.pelvitix.radio.data.EpisodesBean;

import java.util.Map;

public final class SubscriptionStateObserver<T> implements Observer<Map<String, ? extends Boolean>> {
    public final EpisodeDetailViewModel model;
    public final MediatorLiveData data;

    public SubscriptionStateObserver(MediatorLiveData data, EpisodeDetailViewModel model) {
        this.data = data;
        this.model = model;
    }

    @Override
    public void onChanged(Map<String, ? extends Boolean> map) {
        EpisodesBean value = model.episode.getValue();
        Boolean state = (Boolean) map.get(value != null ? value.getId() : null);
        // If there is no entry for the episode id, or no episode is loaded, nothing is posted, so
        // the mediator keeps its previous flag.
        if (state != null) {
            data.postValue(state);
        }
    }
}

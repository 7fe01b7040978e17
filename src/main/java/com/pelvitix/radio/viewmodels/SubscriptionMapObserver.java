package com.pelvitix.radio.viewmodels;

import androidx.core.math.MathUtils;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.pelvitix.radio.data.ShowInfoBean;

import java.util.Map;

public final class SubscriptionMapObserver<E> implements Observer<Map<String, Boolean>> {
    public final MediatorLiveData data;
    public final ShowDetailsViewModel model;

    public SubscriptionMapObserver(MediatorLiveData mediatorLiveData, ShowDetailsViewModel model) {
        this.data = mediatorLiveData;
        this.model = model;
    }

    /**
     * Acts only when the map has an entry for the loaded show. It edits the current bean in place,
     * moving the count one step toward the new state when the state changes, then reposts it so
     * observers of show see the change.
     */
    public final void onChanged(Map it) {
        ShowInfoBean current = this.model.showInfo.getValue();
        Boolean subscribed = (Boolean) it.get(current != null ? current.getId() : null);
        if (subscribed != null) {
            ShowInfoBean show = this.model.showInfo.getValue();
            if (show != null) {
                if (subscribed && !show.isIsSubscribed()) {
                    show.setSubscribedNum(show.getSubscribedNum() + 1);
                } else if (!subscribed && show.isIsSubscribed()) {
                    show.setSubscribedNum(show.getSubscribedNum() - 1);
                }

                // Set before the repost so that SubscribedBeanObserver reads the new flag.
                show.setIsSubscribed(subscribed);
                // keeps the count from dropping below zero
                show.setSubscribedNum(MathUtils.clamp(show.getSubscribedNum(), 0, show.getSubscribedNum()));
                this.model.showInfo.postValue(show);
            }

            this.data.postValue(subscribed);
        }

    }
}

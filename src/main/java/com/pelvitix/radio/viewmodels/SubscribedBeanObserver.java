/*
 * Posts the subscribed flag of each new ShowInfoBean into the subscribed mediator. Loading or
 * reposting showInfo therefore refreshes subscribed from the bean itself.
 */
package com.pelvitix.radio.viewmodels;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.pelvitix.radio.data.ShowInfoBean;

public final class SubscribedBeanObserver<E> implements Observer<ShowInfoBean> {
    public final MediatorLiveData data;

    public SubscribedBeanObserver(MediatorLiveData mediatorLiveData) {
        this.data = mediatorLiveData;
    }

    public final void onChanged(ShowInfoBean it) {
        MutableLiveData liveData = this.data;
        liveData.postValue(it.isIsSubscribed());
    }
}

/*
 * Abstract item-keyed paging source that adds a public LiveData through which subclasses can
 * publish their load state.
 */
package com.pelvitix.radio.paging;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.ItemKeyedDataSource;

import app.paging.state.LoadState;

public abstract class BaseItemKeyedDataSource<Key, Value> extends ItemKeyedDataSource<Key, Value> {
    public MutableLiveData<LoadState> loadState = new MutableLiveData<>();

}

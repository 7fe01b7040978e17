/*
 * Base for view models whose loaders report progress through one shared load-state code.
 */
package com.pelvitix.radio.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public abstract class BaseLoadStateViewModel extends ViewModel {
    /**
     * 加载状态：0 成功，3 数据为空，4 加载失败
     */
    public final MutableLiveData<Integer> loadState = new MutableLiveData<>();
}

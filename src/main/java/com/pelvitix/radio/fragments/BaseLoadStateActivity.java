/*
 * Base activity that wraps its root view in a LoadSir load service and maps the view model's
 * loadState to success, empty, error and loading screens. A subclass calls initLoadService once
 * getRootView and getViewModel can return their objects. On retry, the loading screen appears
 * first and then onRetry runs.
 */
package com.pelvitix.radio.fragments;

import android.view.View;

import androidx.lifecycle.Observer;

import app.ui.state.EmptyState;
import app.ui.state.ErrorState;
import app.ui.state.LoadingState;
import app.common.CommonUtilsKt;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.pelvitix.common.base.BaseActivity;
import com.pelvitix.radio.viewmodels.BaseLoadStateViewModel;

public abstract class BaseLoadStateActivity extends BaseActivity {
    public LoadService<?> loadService;
    public boolean loadServiceInitialized;

    public abstract View getRootView();

    public abstract BaseLoadStateViewModel getViewModel();

    public abstract void onRetry();

    public final void initLoadService() {
        // The flag makes repeat calls do nothing, so the view is not registered twice and the
        // observer is not added twice.
        if (!this.loadServiceInitialized) {
            LoadService<?> register = LoadSir.getDefault().register(getRootView());
            this.loadService = register;
            CommonUtilsKt.bindErrorStateRetry(register, new Callback.OnReloadListener() {
                @Override
                public final void onReload(View v) {
                    // Loading is shown before onRetry, so the screen changes even if the retry
                    // work posts no state.
                    BaseLoadStateActivity.this.loadService.getLoadLayout().showCallback(LoadingState.class);
                    BaseLoadStateActivity.this.onRetry();
                }
            });
            // Observes with the activity as owner, so updates stop when the activity is destroyed.
            getViewModel().loadState.observe(this, new Observer<Integer>() {
                // 0: success, 1: loading, 2 and 4: error, 3: empty
                @Override
                public final void onChanged(Integer loadState) {
                    // A null value or any value not listed leaves the current screen unchanged.
                    if (loadState != null && loadState.intValue() == 0) {
                        BaseLoadStateActivity.this.loadService.showSuccess();
                    } else if (loadState != null && loadState.intValue() == 3) {
                        BaseLoadStateActivity.this.loadService.getLoadLayout().showCallback(EmptyState.class);
                    } else if (loadState != null && loadState.intValue() == 2) {
                        BaseLoadStateActivity.this.loadService.getLoadLayout().showCallback(ErrorState.class);
                    } else if (loadState != null && loadState.intValue() == 4) {
                        BaseLoadStateActivity.this.loadService.getLoadLayout().showCallback(ErrorState.class);
                    } else if (loadState != null && loadState.intValue() == 1) {
                        BaseLoadStateActivity.this.loadService.getLoadLayout().showCallback(LoadingState.class);
                    }
                }
            });
            // Set only after registration and observation are both done.
            this.loadServiceInitialized = true;
        }
    }
}

/*
 * Base fragment that wraps the subclass's content view in a LoadSir load service and switches
 * screens from the view model's loadState. onCreateView builds the content and registers it, so
 * loadService exists before onActivityCreated adds the observer. Retry shows loading, then calls
 * loadData. onDestroyView calls the onViewDestroyed hook.
 */
package com.pelvitix.radio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.ui.state.EmptyState;
import app.ui.state.ErrorState;
import app.ui.state.LoadingState;
import app.common.CommonUtilsKt;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.pelvitix.radio.viewmodels.BaseLoadStateViewModel;

public abstract class BaseLoadStateFragment extends Fragment {
    public LoadService<?> loadService;

    public abstract View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle);

    public abstract BaseLoadStateViewModel getViewModel();

    public abstract void loadData();

    public void onViewDestroyed() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view lifecycle owner removes this observer with the view, and a recreated view adds
        // a new one.
        getViewModel().loadState.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            // 0: success, 1: loading, 3: empty, 4: error
            @Override
            public final void onChanged(Integer loadState) {
                // Only 0, 1, 3 and 4 are handled. Null, 2 or any other value leaves the current
                // screen unchanged.
                if (loadState != null && loadState.intValue() == 0) {
                    BaseLoadStateFragment.this.loadService.showSuccess();
                } else if (loadState != null && loadState.intValue() == 3) {
                    BaseLoadStateFragment.this.loadService.getLoadLayout().showCallback(EmptyState.class);
                } else if (loadState != null && loadState.intValue() == 4) {
                    BaseLoadStateFragment.this.loadService.getLoadLayout().showCallback(ErrorState.class);
                } else if (loadState != null && loadState.intValue() == 1) {
                    BaseLoadStateFragment.this.loadService.getLoadLayout().showCallback(LoadingState.class);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The hook runs after the superclass has torn the view down.
        onViewDestroyed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = createContentView(inflater, container, savedInstanceState);
        LoadService<?> register = LoadSir.getDefault().register(rootView);
        this.loadService = register;
        CommonUtilsKt.bindErrorStateRetry(register, new Callback.OnReloadListener() {
            @Override
            public final void onReload(View v) {
                // Loading is shown first, so the screen changes before loadData posts any state.
                BaseLoadStateFragment.this.loadService.getLoadLayout().showCallback(LoadingState.class);
                BaseLoadStateFragment.this.loadData();
            }
        });
        LoadService<?> service = this.loadService;
        // The fragment's view is the load layout that contains the content view, so the state
        // screens can replace the content inside it.
        return service.getLoadLayout();
    }
}

package com.pelvitix.common.base;

import androidx.fragment.app.Fragment;

import app.common.EventBus;

import q.a.d0.b;
import q.a.d0.c;

public class BaseFragment extends Fragment {
    public b disposables;
    /**
     * Created lazily and dropped on detach, so adding after detach starts a new container.
     */
    public boolean addDisposable(c disposable){
        if(null == disposables){
            disposables = new b();
        }
        return disposables.b(disposable);
    }
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.disposeSafely(disposables);
        disposables = null;
    }
}

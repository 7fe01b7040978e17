/*
 * Base fragment whose disposables set is created on the first addDisposable call and disposed in
 * onDetach. It is then set to null, so a later attachment starts a fresh set.
 */
package com.pelvitix.common.base;

import androidx.fragment.app.Fragment;

import app.common.EventBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseFragment extends Fragment {
    public CompositeDisposable disposables;
    public boolean addDisposable(Disposable disposable){
        if(null == disposables){
            disposables = new CompositeDisposable();
        }
        return disposables.add(disposable);
    }
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.disposeSafely(disposables);
        disposables = null;
    }
}

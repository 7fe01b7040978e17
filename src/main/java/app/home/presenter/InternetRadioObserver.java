/*
 * Applies the internet radio cover response. On code 10000 with an attached view and a non-empty
 * list, it sets a new InternetRadio holding the covers and re-renders. Empty lists, other codes
 * and errors leave the existing radio unchanged.
 */
package app.home.presenter;

import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.data.InternetRadio;

import app.home.view.DetachableView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class InternetRadioObserver implements Observer {
    public final HomePresenter presenter;

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onNext(Object value) {
        BaseResponse response = (BaseResponse) value;
        DetachableView vm = presenter.view;
        if (vm != null && !vm.isDetached() && response.bizCode == 10000) {
            Object covers = response.data;
            if (covers != null && !((List) covers).isEmpty()) {
                presenter.radio = new InternetRadio();
                HomePresenter vm2 = presenter;
                vm2.radio.setCovers((List) response.data);
                // Rendering as first render scrolls the list to the top once the adapter applies
                // it.
                vm2.render(true);

            }
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    public InternetRadioObserver(HomePresenter homePresenter) {
        this.presenter = homePresenter;
    }
}

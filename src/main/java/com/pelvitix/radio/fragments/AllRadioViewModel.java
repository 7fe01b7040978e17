/*
 * Loads the content groups for the current city and publishes them, together with a load state
 * that the base fragment turns into screens. loadData launches a coroutine on the IO dispatcher in
 * the view model's scope. The coroutine reads the city id and starts an Rx request. Each
 * subscription is kept in the disposables, which onCleared disposes. On success, loadState becomes
 * 3 for a null or empty list and 0 otherwise, and the list is posted in both cases. On error,
 * loadState becomes 4 and the last list stays as it was.
 */
package com.pelvitix.radio.fragments;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.city.CityManager;
import app.core.common.network.ServiceFactory;
import app.common.CommonUtilsKt;
import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.data.CityModel;
import com.pelvitix.radio.data.ContentGroup;
import com.pelvitix.radio.network.ApiService;
import com.pelvitix.radio.viewmodels.BaseLoadStateViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AllRadioViewModel extends BaseLoadStateViewModel {
    /**
     * Written only by the request callback below. contentGroups is the same object exposed as
     * read-only LiveData for observers.
     */
    public final MutableLiveData<List<ContentGroup>> mutableContentGroups = new MutableLiveData<>();
    public final LiveData<List<ContentGroup>> contentGroups = mutableContentGroups;

    /**
     * Holds every request subscription, so pending ones are cancelled when the view model is
     * cleared.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Each call starts a new request and adds its subscription. Earlier ones are not disposed, so
     * they stay active until they finish or onCleared runs.
     */
    public final void loadData() {
        // Coroutine body: requests the radio play list for the current city
        final class LoadDataTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            public CoroutineScope scope;

            @Override
            public final Object invoke(CoroutineScope receiver, Continuation<? super Unit> completion) {
                // A new task is built for each launch, with the receiving scope stored on it
                // before its body runs.
                LoadDataTask task = new LoadDataTask(completion);
                task.scope = receiver;
                return task.invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // Rethrows if the coroutine was resumed with a failure instead of running the
                // body.
                ResultKt.throwOnFailure(result);
                CityManager locationManager = CityManager.getInstance();
                CityModel currentCity = locationManager.currentCity;
                // The city id is the only request parameter, so a city change takes effect only on
                // the next loadData.
                String id = currentCity.getId();
                // The coroutine only starts the request, and results arrive through the Rx
                // callbacks below. postValue keeps these updates valid from whichever thread
                // ioToMainThread delivers on.
                AllRadioViewModel.this.disposables.add(ServiceFactory.create(ApiService.class).radioPlayList(id).compose(CommonUtilsKt::ioToMainThread).subscribe(new Consumer() {
                    @Override
                    public void accept(Object response) {
                        List<ContentGroup> data = (List<ContentGroup>) ((BaseResponse) response).data;
                        if (data == null || data.isEmpty()) {
                            // loadState is posted before the list, so on the main thread the state
                            // screen updates before the list observer runs.
                            AllRadioViewModel.this.loadState.postValue(3);
                        } else {
                            AllRadioViewModel.this.loadState.postValue(0);
                        }
                        // The list is posted even when null or empty, so the fragment's own empty
                        // check runs as well.
                        AllRadioViewModel.this.mutableContentGroups.postValue(data);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object error) {
                        Throwable throwable = (Throwable) error;
                        AllRadioViewModel.this.loadState.postValue(4);
                        throwable.getMessage();
                    }
                }));
                // Returns at once: the body never suspends, and the work continues in the Rx
                // chain.
                return Unit.INSTANCE;
            }

            LoadDataTask(Continuation completion) {
                // Arity 2 matches the two inputs of Function2: the scope and the continuation.
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                LoadDataTask task = new LoadDataTask(completion);
                task.scope = (CoroutineScope) value;
                return (Continuation<Unit>) (Continuation) task;
            }
        }
        // The instance passed here has no completion. The coroutine machinery calls create, which
        // builds the task that actually runs with the real continuation. Cancelling the view model
        // scope stops only a coroutine that has not run yet, because the request itself is owned
        // by disposables.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadDataTask(null));
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
        super.onCleared();
    }
}

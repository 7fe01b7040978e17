/*
 * View model for a show page, built like RadioPlayingViewModel but keyed by showId. loadDetail
 * fetches show info into showInfo, which show exposes read-only. subscribed merges the favorites
 * repository's subscription map and showInfo through a MediatorLiveData. The subscription observer
 * also edits and reposts showInfo, so a map change updates both show and subscribed.
 */
package com.pelvitix.radio.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import com.pelvitix.radio.App;
import app.core.common.network.ServiceFactory;
import app.common.CommonUtilsKt;
import app.favorites.FavoritesRepository;
import app.episode.dao.HistoryDao;

import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.data.ShowInfoBean;
import com.pelvitix.radio.db.DBManager;
import com.pelvitix.radio.network.ApiService;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * 节目页面
 */
public final class ShowDetailsViewModel extends BaseLoadStateViewModel {

    public final String showId;

    public final MutableLiveData<ShowInfoBean> showInfo;

    public final LiveData<ShowInfoBean> show;

    public final LiveData<Boolean> subscribed;

    public ShowDetailsViewModel(String showId) {
        super();
        this.showId = showId;
        this.showInfo = new MutableLiveData<>();
        this.show = (LiveData)this.showInfo;
        // Gets the show's history through the database singleton created against App.instance.
        DBManager db = DBManager.getInstance(App.instance);
        HistoryDao historyDao = (HistoryDao) db.getHistoryDao();
        LiveData historyLive = historyDao.getHistoryByShowInfoId(this.showId);
        // the mapped history is built here but not kept
        LiveData<Object> aboutEpisodesLiveData = (LiveData)Transformations.map(historyLive, HistoryMapFunction.INSTANCE::apply);

        MediatorLiveData data = new MediatorLiveData();
        FavoritesRepository repository = FavoritesRepository.Companion.getInstance();
        LiveData subscriptionsLive = (LiveData)repository.subscriptionsLive;
        // The subscription observer keys the map by showInfo's current id, and the bean observer
        // posts the loaded bean's own flag. subscribed therefore reflects whichever source changed
        // last.
        data.addSource(subscriptionsLive, new SubscriptionMapObserver(data, this));
        data.addSource(this.showInfo, new SubscribedBeanObserver(data));
        this.subscribed = (LiveData)data;
    }

    public final void loadDetail() {

        // Local suspend lambda that captures this view model, so it reads showId and posts into
        // loadState and showInfo directly. The annotation names the Kotlin source for coroutine
        // debug information.
        @DebugMetadata(c="com.pelvitix.radio.viewmodels.ShowDetailsViewModel$loadDetail$1", f="ShowDetailsViewModel.kt", l={}, m="invokeSuspend")
        final class LoadDetailTask extends SuspendLambda implements Function2<Object, Object, Object> {

            public CoroutineScope scope;

            LoadDetailTask(Continuation completion) {
                super(2, completion);
            }

            // Returns a new task bound to the given scope for each start.
            public final Continuation create(Object value, Continuation completion) {
                LoadDetailTask task = new LoadDetailTask(completion);
                task.scope = (CoroutineScope)value;
                return (Continuation)task;
            }

            public final Object invoke(Object p1, Object p2) {
                return ((LoadDetailTask)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
            }

            public final Object invokeSuspend(Object result) {
                // Fails the coroutine before any request if it was resumed with an exception.
                ResultKt.throwOnFailure(result);


                ServiceFactory.create(com.pelvitix.radio.network.ApiService.class)
                        .showInfo(showId)
                        .compose(CommonUtilsKt::checkBizCode)
                        .subscribe(response -> {
                                    ShowInfoBean data = (ShowInfoBean) ((BaseResponse) response).data;
                                    String id = data != null ? data.getId() : null;
                                    // Only a non-null bean with a non-empty id is accepted: that
                                    // posts 0 and then the bean. A null bean or an empty id posts
                                    // 3 and leaves showInfo as it was.
                                    if (id != null && !id.isEmpty()) {
                                        loadState.postValue(0);
                                        showInfo.postValue(data);
                                    } else {
                                        loadState.postValue(3);
                                    }
                                }, e -> {
                                    // Any error that reaches the subscriber posts 4.
                                    loadState.postValue(4);
                                }
                        );

                return Unit.INSTANCE;
            }

        }

        // The detail arrives later through the Rx callbacks, not when the launched job completes.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadDetailTask(null));
    }


    /**
     * Supplies showId, because the view model has no no-argument constructor.
     */
    public static final class Factory implements ViewModelProvider.Factory {
        public final String showId;

        public Factory(String showId) {
            this.showId = showId;
        }


        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new ShowDetailsViewModel(showId);
        }
    }
}

/*
 * Supplies RadioFragment with two audio lists and posts a load state for each. historyAudios
 * tracks history rows of type 31 or 32, newest first, mapped to Audio items. audios is filled by
 * loadSave, which launches a coroutine on the IO dispatcher that subscribes to the saved-radio API
 * call. Both paths post 0 for a non-empty list and 3 for an empty one, and the API path posts 4 on
 * error. Subscriptions are collected in one CompositeDisposable, which is disposed when the view
 * model is cleared.
 */
package com.pelvitix.radio.fragments;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelKt;
import androidx.room.RoomSQLiteQuery;

import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.data.Audio;
import com.pelvitix.radio.data.History;
import com.pelvitix.radio.db.DBManager;
import com.pelvitix.radio.network.ApiService;
import com.pelvitix.radio.viewmodels.BaseLoadStateViewModel;

import com.pelvitix.radio.App;
import app.core.common.network.ServiceFactory;
import app.common.CommonUtilsKt;
import app.episode.dao.HistoryDaoImpl;
import app.episode.dao.HistoryListCallable;
import app.player.ui.AudioMappers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RadioFragmentViewModel extends BaseLoadStateViewModel {
    public final MutableLiveData<List<Audio>> audiosData = new MutableLiveData<List<Audio>>();
    /**
     * Refers to the same object as audiosData, only typed as LiveData.
     */
    public final LiveData<List<Audio>> audios;
    public final LiveData<List<Audio>> historyAudios;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public RadioFragmentViewModel() {
        this.audios = audiosData;
        HistoryDaoImpl dao = (HistoryDaoImpl) DBManager.getInstance(App.instance).getHistoryDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from history where type in(31,32)  order by historyTime desc", 0);
        // Room's invalidation tracker runs the query again whenever the history table changes, and
        // Transformations.map converts each result.
        LiveData corMap = Transformations.map(
                dao.database.getInvalidationTracker().createLiveData(new String[]{"history"}, false, new HistoryListCallable(dao, query)), new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        List<History> listHistory = (List) o;
                        // Sets capacity to the list size, or to 10 if the input is not a
                        // Collection.
                        List result = new ArrayList(CollectionsKt.collectionSizeOrDefault(listHistory, 10));
                        Iterator iterator = ((Iterable) listHistory).iterator();
                        while (iterator.hasNext()) {
                            History it = (History) iterator.next();
                            result.add(AudioMappers.historyToAudio(it));
                        }

                        List map = (List) result;
                        // This runs on every emission, so each database change also posts a fresh
                        // load state: 3 for no rows, 0 otherwise.
                        if (map.isEmpty()) {
                            loadState.postValue(3);
                        } else {
                            loadState.postValue(0);
                        }

                        return map;
                    }
                });
        Intrinsics.checkNotNullExpressionValue(corMap, "Transformations.map(DBMa\u2026      }\n        map\n    }");
        this.historyAudios = corMap;
    }


    public final void loadSave() {
        // Each call starts its own coroutine and request, so repeated calls, such as one per
        // favorites change, each post their own result.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadSaveCoroutine(null));
    }

    @Override
    protected void onCleared() {
        // Disposing first stops any pending response from posting into LiveData after the view
        // model is cleared.
        disposables.dispose();
        super.onCleared();
    }

    @DebugMetadata(c = "com.pelvitix.radio.fragments.RadioFragmentViewModel$loadSave$1", f = "RadioFragmentViewModel.kt", l = {}, m = "invokeSuspend")
    private final class LoadSaveCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        public CoroutineScope scope;

        public LoadSaveCoroutine(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            LoadSaveCoroutine coroutine = new LoadSaveCoroutine(completion);
            coroutine.scope = (CoroutineScope) value;
            return (Continuation<Unit>) (Continuation) coroutine;
        }

        @Override
        public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            LoadSaveCoroutine coroutine = new LoadSaveCoroutine(completion);
            coroutine.scope = value;
            return coroutine.invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // Rethrows if the coroutine was resumed with a failure. The body never suspends; it
            // only subscribes and returns.
            ResultKt.throwOnFailure(result);
            disposables.add(ServiceFactory.create(ApiService.class).getSavedRadio().compose(CommonUtilsKt::checkBizCode).
                    subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) {
                            BaseResponse response = (BaseResponse) o;
                            List data = (List) response.data;
                            // The list is posted even when it is null or empty, which clears what
                            // observers showed before. The state is then 0 for a non-empty list
                            // and 3 for a null or empty one.
                            audiosData.postValue(data);
                            if (data != null && !data.isEmpty()) {
                                loadState.postValue(0);
                            } else {
                                loadState.postValue(3);
                            }
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object o) {
                            Throwable throwable = (Throwable) o;
                            // Any error from the stream posts state 4 and leaves audiosData
                            // unchanged.
                            loadState.postValue(4);
                        }
                    }));
            return Unit.INSTANCE;
        }
    }

}

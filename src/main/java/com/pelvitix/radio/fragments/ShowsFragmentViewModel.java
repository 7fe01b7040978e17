/*
 * Provides two episode lists for a shows screen, and both report into the shared loadState.
 * historyEpisodes maps the history rows in the database to EpisodesBean objects, posting 3 when
 * the result is empty and 0 otherwise. episodes exposes mutableEpisodes read-only and gets data
 * only from loadSavedShows. That method launches a coroutine that subscribes to the saved-shows
 * API call and posts the result with 0 or 3, or posts 4 on error.
 */
package com.pelvitix.radio.fragments;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelKt;

import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.data.EpisodesBean;
import com.pelvitix.radio.data.History;
import com.pelvitix.radio.db.DBManager;
import com.pelvitix.radio.network.ApiService;
import com.pelvitix.radio.viewmodels.BaseLoadStateViewModel;

import app.player.ui.AudioMappers;
import app.episode.dao.EpisodeDao;
import app.episode.dao.HistoryDaoImpl;
import com.pelvitix.radio.App;
import app.core.common.network.ServiceFactory;
import app.common.CommonUtilsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import io.reactivex.functions.Consumer;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ShowsFragmentViewModel extends BaseLoadStateViewModel {
    /**
     * The same object as mutableEpisodes, typed as LiveData so that observers cannot write to it;
     * it has no value until a saved-shows response arrives.
     */
    public final LiveData<List<EpisodesBean>> episodes;
    /**
     * Transformations.map runs the mapping only while this LiveData has active observers, so the
     * load state is posted from here only while something observes it.
     */
    public final LiveData<List<EpisodesBean>> historyEpisodes;
    public final MutableLiveData<List<EpisodesBean>> mutableEpisodes = new MutableLiveData<>();

    public ShowsFragmentViewModel() {
        this.episodes = this.mutableEpisodes;
        // App.instance must already be set when this model is constructed, because the database
        // manager is obtained from it here.
        DBManager instance = DBManager.getInstance(App.instance);
        Intrinsics.checkNotNullExpressionValue(instance, "DBManager.getInstance(App.instance)");
        EpisodeDao episodeDao = instance.getHistoryDao();
        Intrinsics.checkNotNullExpressionValue(episodeDao, "DBManager.getInstance(App.instance).historyDao");
        // The cast requires the DAO returned by getHistoryDao to be a HistoryDaoImpl, or
        // construction throws ClassCastException.
        LiveData map = Transformations.map(((HistoryDaoImpl) episodeDao).getHistoryList(), new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object o) {
                Iterable iterable = (List) o;
                Intrinsics.checkNotNullExpressionValue(iterable, "listHistory");
                // collectionSizeOrDefault gives the source size when it is a Collection and 10
                // otherwise, which sets the list's initial capacity.
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (History history : (Iterable<History>) iterable) {
                    Intrinsics.checkNotNullExpressionValue(history, "it");
                    list.add(AudioMappers.historyToEpisodesBean(history));
                }
                // The load state is reposted on every history change. For example, an empty
                // history table maps to an empty list and posts 3.
                if (list.isEmpty()) {
                    ShowsFragmentViewModel.this.loadState.postValue(3);
                } else {
                    ShowsFragmentViewModel.this.loadState.postValue(0);
                }
                return list;
            }
        });
        Intrinsics.checkNotNullExpressionValue(map, "Transformations.map(DBMa\u2026      }\n        map\n    }");
        this.historyEpisodes = map;
    }

    public final void loadSavedShows() {
        // invokeSuspend never suspends: it starts the Rx subscription and returns Unit right away.
        // The coroutine therefore completes before the network response arrives, and the results
        // come later through the two Consumers.
        @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.pelvitix.radio.fragments.ShowsFragmentViewModel$loadSave$1", f = "ShowsFragmentViewModel.kt", l = {}, m = "invokeSuspend")
        final class LoadSavedShows extends SuspendLambda implements Function2<CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
            public CoroutineScope scope;

            @Override
            public final Object invoke(CoroutineScope o, kotlin.coroutines.Continuation<? super kotlin.Unit> o1) {
                kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) o1;
                Intrinsics.checkNotNullParameter(completion, "completion");
                // Each invoke builds a fresh task bound to the given completion and runs it at
                // once.
                LoadSavedShows task = new LoadSavedShows(completion);
                task.scope = (CoroutineScope) o;
                return task.invokeSuspend(kotlin.Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object o) {
                // Rethrows if the coroutine was resumed with a failure result, before any request
                // is made.
                ResultKt.throwOnFailure(o);
                ServiceFactory.create(ApiService.class).getSavedShows().compose(CommonUtilsKt::ioToMainThread).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        // The response data is posted even when it is null, so observers of
                        // episodes can receive null.
                        Collection data = (List) ((BaseResponse) o).data;
                        ((MutableLiveData) ShowsFragmentViewModel.this.mutableEpisodes).postValue(data);
                        // A null or empty list posts 3, and any other list posts 0.
                        if (data == null || data.isEmpty()) {
                            ShowsFragmentViewModel.this.loadState.postValue(3);
                        } else {
                            ShowsFragmentViewModel.this.loadState.postValue(0);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        // Any error posts 4 and leaves mutableEpisodes unchanged, so the last
                        // successful list stays visible to observers.
                        ShowsFragmentViewModel.this.loadState.postValue(4);
                    }
                });
                return kotlin.Unit.INSTANCE;
            }

            public LoadSavedShows(kotlin.coroutines.Continuation completion) {
                super(2, completion);
            }

            @Override
            public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object o, kotlin.coroutines.Continuation<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                LoadSavedShows task = new LoadSavedShows(completion);
                task.scope = (CoroutineScope) o;
                return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) task;
            }
        }
        // Each call starts another coroutine and another subscription, so repeated calls can have
        // overlapping requests. The Disposable returned by subscribe is not kept, and cancelling
        // viewModelScope affects only the coroutine, which has already returned.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadSavedShows(null));
    }
}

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
import e.p.g.h.d;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import k.a.c0;
import k.a.n0;

import q.a.f0.g;

import s.o.j.a.h;
import s.q.a.p_2;
import s.q.b.i;

/**
 * Holds saved shows fetched from the network and listening history read from the local database.
 * Both paths post to loadState.
 */
public final class ShowsFragmentViewModel extends BaseLoadStateViewModel {
    public final LiveData<List<EpisodesBean>> episodes;
    public final LiveData<List<EpisodesBean>> historyEpisodes;
    public final MutableLiveData<List<EpisodesBean>> mutableEpisodes = new MutableLiveData<>();

    public ShowsFragmentViewModel() {
        // Exposed read-only; only this class posts into mutableEpisodes.
        this.episodes = this.mutableEpisodes;
        DBManager instance = DBManager.getInstance(App.inst);
        i.d(instance, "DBManager.getInstance(App.inst)");
        EpisodeDao episodeDao = instance.getHistoryDao();
        i.d(episodeDao, "DBManager.getInstance(App.inst).historyDao");
        // The mapping runs once per history change, and only while historyEpisodes has an active
        // observer. As a side effect it posts the load state: 3 for an empty list, 0 otherwise.
        LiveData map = Transformations.map(((HistoryDaoImpl) episodeDao).getAllHistory(), new Function() {
            @Override
            public Object apply(Object o) {
                Iterable iterable = (List) o;
                i.d(iterable, "listHistory");
                ArrayList list = new ArrayList<>(d.y(iterable, 10));
                for (History history : (Iterable<History>) iterable) {
                    i.d(history, "it");
                    list.add(AudioMappers.historyToEpisodesBean(history));
                }
                if (list.isEmpty()) {
                    ShowsFragmentViewModel.this.loadState.postValue(3);
                } else {
                    ShowsFragmentViewModel.this.loadState.postValue(0);
                }
                return list;
            }
        });
        i.d(map, "Transformations.map(DBMa\u2026      }\n        map\n    }");
        this.historyEpisodes = map;
    }

    /**
     * Each call issues a new request. The coroutine only starts it, and the result arrives through
     * the Rx callbacks.
     */
    public final void loadSavedShows() {
        @s.o.j.a.e_2(c = "com.pelvitix.radio.fragments.ShowsFragmentViewModel$loadSave$1", f = "ShowsFragmentViewModel.kt", l = {}, m = "invokeSuspend")
        final class LoadSavedShows extends h implements p_2<c0, s.o.d<? super s.l_2>, Object> {
            public c0 scope;

            @Override
            public final Object invoke(Object o, Object o1) {
                s.o.d completion = (s.o.d) o1;
                i.e(completion, "completion");
                LoadSavedShows task = new LoadSavedShows(completion);
                task.scope = (c0) o;
                return task.invokeSuspend(s.l_2.a);
            }

            @Override
            public final Object invokeSuspend(Object o) {
                d.s0(o);
                ServiceFactory.create(ApiService.class).getSavedShows().compose(CommonUtilsKt::ioToMainThread).subscribe(new g() {
                    @Override
                    public void accept(Object o) {
                        // Null or empty data is still posted and replaces the previous list, then
                        // state 3 is set. A non-empty list sets 0.
                        Collection data = (List) ((BaseResponse) o).data;
                        ((MutableLiveData) ShowsFragmentViewModel.this.mutableEpisodes).postValue(data);
                        if (data == null || data.isEmpty()) {
                            ShowsFragmentViewModel.this.loadState.postValue(3);
                        } else {
                            ShowsFragmentViewModel.this.loadState.postValue(0);
                        }
                    }
                }, new g() {
                    @Override
                    public void accept(Object o) {
                        // Any failure sets state 4 and leaves episodes at its previous value.
                        ShowsFragmentViewModel.this.loadState.postValue(4);
                    }
                });
                return s.l_2.a;
            }

            public LoadSavedShows(s.o.d completion) {
                super(2, completion);
            }

            @Override
            public final s.o.d<s.l_2> create(Object o, s.o.d<?> completion) {
                i.e(completion, "completion");
                LoadSavedShows task = new LoadSavedShows(completion);
                task.scope = (c0) o;
                return (s.o.d<s.l_2>) (s.o.d) task;
            }
        }
        d.U(ViewModelKt.getViewModelScope(this), n0.b_3, null, new LoadSavedShows(null), 2, null);
    }
}

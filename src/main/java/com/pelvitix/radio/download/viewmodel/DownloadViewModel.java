/*
 * Exposes observable views of the EpisodesBean table for the download screens. There are two paged
 * lists split on whether downloadStatus equals 3, a full unpaged list, and two counts, and each
 * list is sorted newest downloadTime first. The unpaged list and the counts come from Room's
 * invalidation tracker, so they re-query whenever EpisodesBean changes. The episodes mediator
 * relays the status-3 paged list.
 */
package com.pelvitix.radio.download.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.room.RoomSQLiteQuery;

import com.pelvitix.radio.data.EpisodesBean;
import com.pelvitix.radio.db.DBManager;

import app.episode.dao.FirstIntegerQuery;
import app.episode.dao.EpisodeListLoader;
import app.episode.dao.EpisodesDaoImpl;
import app.episode.dao.EpisodesDataSourceFactory;
import lib.app.common.base.App2;

import java.util.List;

public class DownloadViewModel extends ViewModel {

    public LiveData<PagedList<EpisodesBean>> unfinishedEpisodes;
    public MediatorLiveData<PagedList<EpisodesBean>> episodes;
    public LiveData<List<EpisodesBean>> allEpisodes;

    public LiveData<PagedList<EpisodesBean>> finishedEpisodes;

    public LiveData<Integer> unfinishedCount;
    public LiveData<Integer> downloadingCount;

    public DownloadViewModel() {
        EpisodesDaoImpl finishedDao = (EpisodesDaoImpl) DBManager.getInstance(App2.instance).getEpisodesDao();
        RoomSQLiteQuery finishedQuery = RoomSQLiteQuery.acquire("select * from EpisodesBean where downloadStatus=3 order by downloadTime desc", 0);
        // Page size 50: the data source loads rows in pages of up to 50, as the list is scrolled.
        finishedEpisodes = new LivePagedListBuilder<>(new EpisodesDataSourceFactory(finishedDao, finishedQuery), 50).build();

        EpisodesDaoImpl unfinishedDao = (EpisodesDaoImpl) DBManager.getInstance(App2.instance).getEpisodesDao();
        RoomSQLiteQuery unfinishedQuery = RoomSQLiteQuery.acquire("select * from EpisodesBean where downloadStatus<>3 order by downloadTime desc", 0);
        unfinishedEpisodes = new LivePagedListBuilder<>(new EpisodesDataSourceFactory(unfinishedDao, unfinishedQuery), 50).build();

        EpisodesDaoImpl allEpisodesDao = (EpisodesDaoImpl) DBManager.getInstance(App2.instance).getEpisodesDao();
        RoomSQLiteQuery allEpisodesQuery = RoomSQLiteQuery.acquire("select * from EpisodesBean order by downloadTime desc", 0);
        // createLiveData with inTransaction false reruns EpisodeListLoader each time the tracker
        // reports a change to EpisodesBean, and delivers the result while observed.
        allEpisodes = allEpisodesDao.database.getInvalidationTracker().createLiveData(new String[]{"EpisodesBean"}, false, new EpisodeListLoader(allEpisodesDao, allEpisodesQuery));

        EpisodesDaoImpl unfinishedCountDao = (EpisodesDaoImpl) DBManager.getInstance(App2.instance).getEpisodesDao();
        RoomSQLiteQuery unfinishedCountQuery = RoomSQLiteQuery.acquire("select count(*) from EpisodesBean where downloadStatus<>3", 0);
        // The count covers every row whose status is not 3. For statuses {0,1,2,2,3} this gives 4.
        unfinishedCount = unfinishedCountDao.database.getInvalidationTracker().createLiveData(new String[]{"EpisodesBean"}, false, new FirstIntegerQuery(unfinishedCountDao, unfinishedCountQuery));

        EpisodesDaoImpl downloadingCountDao = (EpisodesDaoImpl) DBManager.getInstance(App2.instance).getEpisodesDao();
        RoomSQLiteQuery downloadingCountQuery = RoomSQLiteQuery.acquire("select count(*) from EpisodesBean where downloadStatus=1 or downloadStatus=2", 0);
        // Counts only statuses 1 and 2, so the same rows {0,1,2,2,3} give 3 here.
        downloadingCount = downloadingCountDao.database.getInvalidationTracker().createLiveData(new String[]{"EpisodesBean"}, false, new FirstIntegerQuery(downloadingCountDao, downloadingCountQuery));

        episodes = new MediatorLiveData<>();
        // postValue hands each new paged list to the main thread, so observers of episodes see
        // what finishedEpisodes emits. Several posts made before dispatch deliver only the last
        // one.
        episodes.addSource(finishedEpisodes, pagedList -> episodes.postValue(pagedList));
    }
}

/*
 * Exposes the newest play-history rows as a LiveData list of Audio items. The constructor builds a
 * Room query on the history table and wraps it in the database's invalidation tracker, so the
 * query runs again whenever that table changes. Each emitted History list is then mapped into
 * Audio objects.
 */
package com.pelvitix.radio.home.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.room.RoomSQLiteQuery;

import com.pelvitix.radio.data.Audio;
import com.pelvitix.radio.data.History;
import com.pelvitix.radio.db.DBManager;

import lib.app.common.base.App2;
import app.episode.dao.HistoryDaoImpl;
import app.episode.dao.HistoryQueryCall;

import java.util.ArrayList;
import java.util.List;

public class HomeViewModel extends ViewModel {
    public LiveData<List<Audio>> audioList;

    public HomeViewModel() {
        HistoryDaoImpl historyDao = (HistoryDaoImpl) DBManager.getInstance(App2.instance).getHistoryDao();
        // latest 10 history entries, observed on the "history" table
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from history order by historyTime desc limit ?", 1);
        // Binds the single LIMIT placeholder to 10. SQLite arguments start at index 1, so at most
        // ten rows are emitted, newest historyTime first.
        query.bindLong(1, 10);
        audioList = Transformations.map(historyDao.database.getInvalidationTracker()
                .createLiveData(new String[]{"history"}, false, new HistoryQueryCall(historyDao, query)), input -> {
            // A new list is built on every emission. A null input yields an empty list and null
            // rows are dropped, so [h1, null, h2] maps to two Audio items.
            List<Audio> list = new ArrayList<>();
            if (input != null) {
                for (final History history : (List<History>) input) {
                    if (history != null) {
                        list.add(Audio.createFromHistory(history));
                    }
                }
            }
            return list;
        });
    }
}

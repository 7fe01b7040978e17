package com.pelvitix.radio.db;

import android.content.Context;

import androidx.room.Room;

import app.episode.dao.EpisodesDaoImpl;
import app.episode.dao.HistoryDao;

/**
 * Opens the one RadioDatabase of the process on first use and hands out its DAOs. The DAO calls
 * that return no LiveData query at once, so they must not run on the main thread.
 */
public final class DBManager {
    private static volatile DBManager instance;

    private final RadioDatabase database;

    private DBManager(Context context) {
        database = Room.databaseBuilder(context.getApplicationContext(), RadioDatabase.class, "radio.db").build();
    }

    public static DBManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DBManager.class) {
                if (instance == null) {
                    instance = new DBManager(context);
                }
            }
        }
        return instance;
    }

    public HistoryDao getHistoryDao() {
        return database.historyDao();
    }

    public EpisodesDaoImpl getEpisodesDao() {
        return database.episodesDao();
    }
}

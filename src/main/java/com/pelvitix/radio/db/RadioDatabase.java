package com.pelvitix.radio.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.episode.dao.EpisodesDaoImpl;
import app.episode.dao.HistoryDao;

import com.pelvitix.radio.data.EpisodesBean;
import com.pelvitix.radio.data.History;

/**
 * The app's local database: play history (`History`) and episode downloads (`EpisodesBean`).
 * RadioDatabase_Impl implements it; changing a table requires raising the version.
 */
@Database(entities = {History.class, EpisodesBean.class}, version = 1, exportSchema = false)
public abstract class RadioDatabase extends RoomDatabase {

    public abstract HistoryDao historyDao();

    /**
     * EpisodesDao declares no methods, so the implementation is handed out as it is.
     */
    public abstract EpisodesDaoImpl episodesDao();
}

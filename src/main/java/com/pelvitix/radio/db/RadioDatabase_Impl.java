package com.pelvitix.radio.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.episode.dao.EpisodesDaoImpl;
import app.episode.dao.HistoryDao;
import app.episode.dao.HistoryDaoImpl;

import java.util.HashMap;
import java.util.Set;

/**
 * The RadioDatabase that Room.databaseBuilder creates: it makes the History and EpisodesBean tables
 * with the columns that the DAOs' SQL and insertion adapters use, tracks changes to both for the
 * invalidation tracker and hands out one instance of each DAO.
 */
public final class RadioDatabase_Impl extends RadioDatabase {
    private volatile HistoryDao _historyDao;

    private volatile EpisodesDaoImpl _episodesDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `History` (`id` TEXT NOT NULL, `name` TEXT, `cover` TEXT, `description` TEXT, `contentType` TEXT, `publisherName` TEXT, `publisherLogo` TEXT, `size` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `playUrl` TEXT, `downloadUrl` TEXT, `showInfoId` TEXT, `postTime` INTEGER NOT NULL, `historyTime` INTEGER NOT NULL, `type` INTEGER NOT NULL, `topicId` TEXT, `lastPosition` INTEGER NOT NULL, `showInfoName` TEXT, `showResume` INTEGER NOT NULL, `frameRate` INTEGER NOT NULL, `radioCodeRates` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `EpisodesBean` (`id` TEXT NOT NULL, `name` TEXT, `cover` TEXT, `description` TEXT, `size` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `playUrl` TEXT, `downloadUrl` TEXT, `postTime` INTEGER NOT NULL, `downloadStatus` INTEGER NOT NULL, `downloadTime` INTEGER NOT NULL, `downloadProgress` REAL NOT NULL, `localFilePath` TEXT, `show_id` TEXT, `show_authorId` TEXT, `show_authorName` TEXT, `show_cover` TEXT, `show_name` TEXT, `show_subscribedNum` INTEGER, `show_canSubscribed` INTEGER, `show_isSubscribed` INTEGER, `show_postId` TEXT, `show_showType` INTEGER, `show_topicId` TEXT, `show_description` TEXT, `show_episodeNum` INTEGER, `show_playCycle` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bb759524a9b82cad97fd6df53b1312e4')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `History`");
                _db.execSQL("DROP TABLE IF EXISTS `EpisodesBean`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "bb759524a9b82cad97fd6df53b1312e4");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "History", "EpisodesBean");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `History`");
            _db.execSQL("DELETE FROM `EpisodesBean`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public HistoryDao historyDao() {
        if (_historyDao != null) {
            return _historyDao;
        } else {
            synchronized (this) {
                if (_historyDao == null) {
                    _historyDao = new HistoryDaoImpl(this);
                }
                return _historyDao;
            }
        }
    }

    @Override
    public EpisodesDaoImpl episodesDao() {
        if (_episodesDao != null) {
            return _episodesDao;
        } else {
            synchronized (this) {
                if (_episodesDao == null) {
                    _episodesDao = new EpisodesDaoImpl(this);
                }
                return _episodesDao;
            }
        }
    }
}

package com.pelvitix.radio.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.episode.dao.EpisodesDaoImpl;
import app.episode.dao.HistoryDao;
import app.episode.dao.HistoryDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The implementation Room.databaseBuilder looks up by the name RadioDatabase_Impl, written in the
 * form Room's annotation processor gives it. The CREATE statements hold exactly the columns that
 * the DAOs' SQL and insertion adapters use; schema validation and the invalidation tracker use the
 * same two tables.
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

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(21);
                _columnsHistory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistory.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistory.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistory.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistory.put("publisherName", new TableInfo.Column("publisherName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistory.put("publisherLogo", new TableInfo.Column("publisherLogo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistory.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistory.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistory.put("playUrl", new TableInfo.Column("playUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistory.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistory.put("showInfoId", new TableInfo.Column("showInfoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistory.put("postTime", new TableInfo.Column("postTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistory.put("historyTime", new TableInfo.Column("historyTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistory.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistory.put("topicId", new TableInfo.Column("topicId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistory.put("lastPosition", new TableInfo.Column("lastPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistory.put("showInfoName", new TableInfo.Column("showInfoName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistory.put("showResume", new TableInfo.Column("showResume", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistory.put("frameRate", new TableInfo.Column("frameRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistory.put("radioCodeRates", new TableInfo.Column("radioCodeRates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHistory = new TableInfo("History", _columnsHistory, _foreignKeysHistory, _indicesHistory);
                final TableInfo _existingHistory = TableInfo.read(_db, "History");
                if (!_infoHistory.equals(_existingHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "History(com.pelvitix.radio.data.History).\n"
                            + " Expected:\n" + _infoHistory + "\n"
                            + " Found:\n" + _existingHistory);
                }
                final HashMap<String, TableInfo.Column> _columnsEpisodesBean = new HashMap<String, TableInfo.Column>(27);
                _columnsEpisodesBean.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodesBean.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodesBean.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodesBean.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodesBean.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodesBean.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodesBean.put("playUrl", new TableInfo.Column("playUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodesBean.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodesBean.put("postTime", new TableInfo.Column("postTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodesBean.put("downloadStatus", new TableInfo.Column("downloadStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodesBean.put("downloadTime", new TableInfo.Column("downloadTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodesBean.put("downloadProgress", new TableInfo.Column("downloadProgress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodesBean.put("localFilePath", new TableInfo.Column("localFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodesBean.put("show_id", new TableInfo.Column("show_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodesBean.put("show_authorId", new TableInfo.Column("show_authorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodesBean.put("show_authorName", new TableInfo.Column("show_authorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodesBean.put("show_cover", new TableInfo.Column("show_cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodesBean.put("show_name", new TableInfo.Column("show_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodesBean.put("show_subscribedNum", new TableInfo.Column("show_subscribedNum", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodesBean.put("show_canSubscribed", new TableInfo.Column("show_canSubscribed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodesBean.put("show_isSubscribed", new TableInfo.Column("show_isSubscribed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodesBean.put("show_postId", new TableInfo.Column("show_postId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodesBean.put("show_showType", new TableInfo.Column("show_showType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodesBean.put("show_topicId", new TableInfo.Column("show_topicId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodesBean.put("show_description", new TableInfo.Column("show_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodesBean.put("show_episodeNum", new TableInfo.Column("show_episodeNum", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodesBean.put("show_playCycle", new TableInfo.Column("show_playCycle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodesBean = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesEpisodesBean = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEpisodesBean = new TableInfo("EpisodesBean", _columnsEpisodesBean, _foreignKeysEpisodesBean, _indicesEpisodesBean);
                final TableInfo _existingEpisodesBean = TableInfo.read(_db, "EpisodesBean");
                if (!_infoEpisodesBean.equals(_existingEpisodesBean)) {
                    return new RoomOpenHelper.ValidationResult(false, "EpisodesBean(com.pelvitix.radio.data.EpisodesBean).\n"
                            + " Expected:\n" + _infoEpisodesBean + "\n"
                            + " Found:\n" + _existingEpisodesBean);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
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

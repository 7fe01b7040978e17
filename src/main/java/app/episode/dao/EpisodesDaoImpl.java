/*
 * Stores and reads EpisodesBean rows through a RoomDatabase, in one table whose 27 columns flatten
 * an episode and its optional ShowInfoBean into show_-prefixed columns. The constructor builds the
 * Room adapters and a shared statement once. Insert, delete and update each wrap one adapter call
 * in its own transaction, while findById and getDownloadedFullList acquire a query, bind its
 * parameter and hand it to a loader or to the invalidation tracker. The column order in the insert
 * and update SQL must match the bind indexes, and the show_ columns must stay in step with the
 * reading side in EpisodesLimitDataSource.
 */
package app.episode.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvitix.radio.data.EpisodesBean;
import com.pelvitix.radio.data.ShowInfoBean;

import java.util.List;

public final class EpisodesDaoImpl implements EpisodesDao {
    /**
     * Shared by every adapter and statement below, and read through this field by
     * EpisodesDataSourceFactory and NullableIntQuery.
     */
    public final RoomDatabase database;

    /**
     * INSERT OR REPLACE: on a conflict with an existing key, SQLite replaces the conflicting row
     * whole rather than failing, so no column of the old row survives.
     */
    public final EntityInsertionAdapter<EpisodesBean> insertionAdapter;

    /**
     * Deletes by id only; no other field of the passed bean is read.
     */
    public final EntityDeletionOrUpdateAdapter<EpisodesBean> deletionAdapter;

    /**
     * UPDATE OR ABORT: a constraint conflict throws, so update skips setTransactionSuccessful and
     * the transaction ends without committing.
     */
    public final EntityDeletionOrUpdateAdapter<EpisodesBean> updateAdapter;

    /**
     * Compiled once and reused; when executed it moves every row with downloadStatus 1 or 2 to -1
     * and leaves status 3 rows, the ones getDownloadedFullList lists, untouched.
     */
    public final SharedSQLiteStatement resetDownloadStatusStatement;

    public EpisodesDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<EpisodesBean>(database) {
            @Override
            public String createQuery() {
                // 27 placeholders, one per column in the listed order; bind fills them by
                // position, so adding a column means changing both this list and every index after
                // it.
                return "INSERT OR REPLACE INTO `EpisodesBean`" + " (`id`,`name`,`cover`,`description`,`size`,`duration`,`playUrl`,`downloadUrl`,`postTime`,`downloadStatus`,`downloadTime`,`downloadProgress`,`localFilePath`,`show_id`,`show_authorId`,`show_authorName`,`show_cover`,`show_name`,`show_subscribedNum`,`show_canSubscribed`,`show_isSubscribed`,`show_postId`,`show_showType`,`show_topicId`,`show_description`,`show_episodeNum`,`show_playCycle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EpisodesBean value) {
                // Each nullable String is bound as SQL NULL when absent rather than being passed
                // to bindString.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getCover() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCover());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDescription());
                }
                // Primitive fields are always bound, so a zero size or duration is stored as 0,
                // not NULL.
                stmt.bindLong(5, value.getSize());
                stmt.bindLong(6, value.getDuration());
                if (value.getPlayUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPlayUrl());
                }
                if (value.getDownloadUrl() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDownloadUrl());
                }
                stmt.bindLong(9, value.getPostTime());
                stmt.bindLong(10, value.getDownloadStatus());
                stmt.bindLong(11, value.getDownloadTime());
                // The float progress is widened to double for binding; the reader narrows it back
                // with getFloat, so the value round-trips.
                stmt.bindDouble(12, value.getDownloadProgress());
                if (value.getLocalFilePath() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getLocalFilePath());
                }
                // Read once so all 14 show_ columns come from the same object.
                final ShowInfoBean _tmpShowInfo = value.getShowInfo();
                if (_tmpShowInfo != null) {
                    if (_tmpShowInfo.getId() == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, _tmpShowInfo.getId());
                    }
                    if (_tmpShowInfo.getAuthorId() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmpShowInfo.getAuthorId());
                    }
                    if (_tmpShowInfo.getAuthorName() == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, _tmpShowInfo.getAuthorName());
                    }
                    if (_tmpShowInfo.getCover() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmpShowInfo.getCover());
                    }
                    if (_tmpShowInfo.getName() == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindString(18, _tmpShowInfo.getName());
                    }
                    stmt.bindLong(19, _tmpShowInfo.getSubscribedNum());
                    final int _tmp;
                    // Booleans are stored as 1 or 0; the reader maps any nonzero value back to
                    // true.
                    _tmp = _tmpShowInfo.isCanSubscribed() ? 1 : 0;
                    stmt.bindLong(20, _tmp);
                    final int _tmp_1;
                    _tmp_1 = _tmpShowInfo.isIsSubscribed() ? 1 : 0;
                    stmt.bindLong(21, _tmp_1);
                    if (_tmpShowInfo.getPostId() == null) {
                        stmt.bindNull(22);
                    } else {
                        stmt.bindString(22, _tmpShowInfo.getPostId());
                    }
                    stmt.bindLong(23, _tmpShowInfo.getShowType());
                    if (_tmpShowInfo.getTopicId() == null) {
                        stmt.bindNull(24);
                    } else {
                        stmt.bindString(24, _tmpShowInfo.getTopicId());
                    }
                    if (_tmpShowInfo.getDescription() == null) {
                        stmt.bindNull(25);
                    } else {
                        stmt.bindString(25, _tmpShowInfo.getDescription());
                    }
                    stmt.bindLong(26, _tmpShowInfo.getEpisodeNum());
                    if (_tmpShowInfo.getPlayCycle() == null) {
                        stmt.bindNull(27);
                    } else {
                        stmt.bindString(27, _tmpShowInfo.getPlayCycle());
                    }
                } else {
                    // A missing ShowInfoBean writes NULL to all 14 show_ columns, which is exactly
                    // the case in which EpisodesLimitDataSource rebuilds showInfo as null. A
                    // present bean whose strings are all null still writes numbers to columns 19,
                    // 20, 21, 23 and 26, so it reads back as a non-null ShowInfoBean.
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                    stmt.bindNull(23);
                    stmt.bindNull(24);
                    stmt.bindNull(25);
                    stmt.bindNull(26);
                    stmt.bindNull(27);
                }
            }
        };
        // Only the id is bound; with a null id the test id = NULL is never true in SQL, so nothing
        // is deleted.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<EpisodesBean>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `EpisodesBean` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EpisodesBean value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<EpisodesBean>(database) {
            @Override
            public String createQuery() {
                // 28 placeholders: 27 in SET in the same order as the insert, plus the WHERE id at
                // position 28.
                return "UPDATE OR ABORT `EpisodesBean` SET `id` = ?,`name` = ?,`cover` = ?,`description` = ?,`size` = ?,`duration` = ?,`playUrl` = ?,`downloadUrl` = ?,`postTime` = ?,`downloadStatus` = ?,`downloadTime` = ?,`downloadProgress` = ?,`localFilePath` = ?,`show_id` = ?,`show_authorId` = ?,`show_authorName` = ?,`show_cover` = ?,`show_name` = ?,`show_subscribedNum` = ?,`show_canSubscribed` = ?,`show_isSubscribed` = ?,`show_postId` = ?,`show_showType` = ?,`show_topicId` = ?,`show_description` = ?,`show_episodeNum` = ?,`show_playCycle` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EpisodesBean value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getCover() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCover());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDescription());
                }
                stmt.bindLong(5, value.getSize());
                stmt.bindLong(6, value.getDuration());
                if (value.getPlayUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPlayUrl());
                }
                if (value.getDownloadUrl() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDownloadUrl());
                }
                stmt.bindLong(9, value.getPostTime());
                stmt.bindLong(10, value.getDownloadStatus());
                stmt.bindLong(11, value.getDownloadTime());
                stmt.bindDouble(12, value.getDownloadProgress());
                if (value.getLocalFilePath() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getLocalFilePath());
                }
                final ShowInfoBean _tmpShowInfo = value.getShowInfo();
                if (_tmpShowInfo != null) {
                    if (_tmpShowInfo.getId() == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, _tmpShowInfo.getId());
                    }
                    if (_tmpShowInfo.getAuthorId() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmpShowInfo.getAuthorId());
                    }
                    if (_tmpShowInfo.getAuthorName() == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, _tmpShowInfo.getAuthorName());
                    }
                    if (_tmpShowInfo.getCover() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmpShowInfo.getCover());
                    }
                    if (_tmpShowInfo.getName() == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindString(18, _tmpShowInfo.getName());
                    }
                    stmt.bindLong(19, _tmpShowInfo.getSubscribedNum());
                    final int _tmp;
                    _tmp = _tmpShowInfo.isCanSubscribed() ? 1 : 0;
                    stmt.bindLong(20, _tmp);
                    final int _tmp_1;
                    _tmp_1 = _tmpShowInfo.isIsSubscribed() ? 1 : 0;
                    stmt.bindLong(21, _tmp_1);
                    if (_tmpShowInfo.getPostId() == null) {
                        stmt.bindNull(22);
                    } else {
                        stmt.bindString(22, _tmpShowInfo.getPostId());
                    }
                    stmt.bindLong(23, _tmpShowInfo.getShowType());
                    if (_tmpShowInfo.getTopicId() == null) {
                        stmt.bindNull(24);
                    } else {
                        stmt.bindString(24, _tmpShowInfo.getTopicId());
                    }
                    if (_tmpShowInfo.getDescription() == null) {
                        stmt.bindNull(25);
                    } else {
                        stmt.bindString(25, _tmpShowInfo.getDescription());
                    }
                    stmt.bindLong(26, _tmpShowInfo.getEpisodeNum());
                    if (_tmpShowInfo.getPlayCycle() == null) {
                        stmt.bindNull(27);
                    } else {
                        stmt.bindString(27, _tmpShowInfo.getPlayCycle());
                    }
                } else {
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                    stmt.bindNull(23);
                    stmt.bindNull(24);
                    stmt.bindNull(25);
                    stmt.bindNull(26);
                    stmt.bindNull(27);
                }
                // The WHERE parameter takes the bean's own id, so the matched row is the one whose
                // id is being written and the id column is in effect rewritten with its own value;
                // a null id matches no row.
                if (value.getId() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getId());
                }
            }
        };
        this.resetDownloadStatusStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Every row with status 1 or 2 becomes -1 in a single statement; all other
                // statuses keep their value.
                final String _query = "update EpisodesBean set downloadStatus=-1 where downloadStatus=1 or downloadStatus=2";
                return _query;
            }
        };
    }

    public void insert(final EpisodesBean episodesBean) {
        // Room's guard against running this blocking call inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        // The adapter call runs between begin and end; if it throws, setTransactionSuccessful is
        // skipped and endTransaction in the finally block rolls the write back.
        database.beginTransaction();
        try {
            insertionAdapter.insert(episodesBean);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void delete(final EpisodesBean episodesBean) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle returns the number of rows deleted, which is dropped here, so a bean with no
            // matching row passes without any signal.
            deletionAdapter.handle(episodesBean);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void update(final EpisodesBean episodesBean) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // As with delete, zero matched rows is not an error and nothing reports it.
            updateAdapter.handle(episodesBean);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the stored row with this id, or null. It queries at once, so it must not run on the
     * main thread.
     */
    public EpisodesBean findById(final String id) {
        // Taken from Room's shared query pool with one argument slot; limit 1 means at most one
        // bean comes back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from EpisodesBean where id = ? limit 1", 1);
        // A null id binds NULL, and id = NULL matches no row, so the method then returns null.
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        database.assertNotSuspendingTransaction();
        final List<EpisodesBean> _result;
        try {
            // The loader releases the statement when it is collected.
            _result = new EpisodeListLoader(this, _statement).call();
        } catch (Exception e) {
            // Checked exceptions from the loader surface as an unchecked RuntimeException wrapping
            // the cause.
            throw new RuntimeException(e);
        }
        // An empty list maps to null; otherwise the single row is returned.
        return _result.isEmpty() ? null : _result.get(0);
    }

    /**
     * Completed downloads (downloadStatus 3), newest download first, rerun on every change of the
     * EpisodesBean table.
     */
    public LiveData<List<EpisodesBean>> getDownloadedFullList() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from EpisodesBean where downloadStatus = ? order by downloadTime desc", 1);
        _statement.bindLong(1, 3);
        // false means the query is not wrapped in a transaction; the table list tells the
        // invalidation tracker which writes, such as insert, update or delete here, make the
        // LiveData run the query again.
        return database.getInvalidationTracker().createLiveData(new String[]{"EpisodesBean"}, false, new EpisodeListQuery(this, _statement));
    }

}

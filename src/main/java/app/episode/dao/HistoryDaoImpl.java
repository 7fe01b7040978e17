/*
 * Room data access for the History table: two adapters write whole History rows
 * (insert-or-replace, and update matched by id), two shared delete statements trim old rows by
 * type, and three queries read rows back. On write, radioCodeRates is turned into JSON with Gson;
 * on read, CommonUtilsKt.parseRadioCodeRates turns it back, so both sides must agree on that
 * format. getHistoryList and getHistoryByShowInfoId return LiveData that runs its query again each
 * time the history table is invalidated. update and backupHistory run at once on the calling
 * thread, and backupHistory hands its row mapping to HistoryListCallable through the shared
 * database field.
 */
package app.episode.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.common.CommonUtilsKt;
import app.rates.RadioCodeRatesTypeToken;

import com.google.gson.Gson;
import com.pelvitix.radio.data.AudioCommonKt;
import com.pelvitix.radio.data.History;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Hand-written Room DAO: each write goes through a prepared adapter or shared statement built once
 * in the constructor, and each read builds History objects from cursor columns looked up by name.
 */
public final class HistoryDaoImpl implements HistoryDao {

   /**
    * Read directly by HistoryListCallable to run its query, so it has to stay accessible to that
    * class.
    */
   public final RoomDatabase database;

   /**
    * INSERT OR REPLACE: a new row that hits a key or unique constraint replaces the existing row
    * instead of failing.
    */
   public final EntityInsertionAdapter<History> insertAdapter;

   /**
    * UPDATE OR ABORT: a constraint violation aborts the statement. Used by update(), which wraps
    * it in a transaction.
    */
   public final EntityDeletionOrUpdateAdapter<History> __updateAdapterOfHistory;

   /**
    * A SharedSQLiteStatement compiles its SQL once and reuses it, so the query text must not
    * depend on any argument.
    */
   public final SharedSQLiteStatement deleteExtraStatement;

   public final SharedSQLiteStatement deleteExtraTypeTwoStatement;

   /**
    * Builds every adapter and statement against the given database; none of them run SQL until
    * used.
    */
   public HistoryDaoImpl(RoomDatabase __db) {
      this.database = __db;
      this.insertAdapter = new EntityInsertionAdapter<History>(__db) {
         @Override
         public String createQuery() {
            // Column order here fixes the bind indexes: id is 1, and so on in order through
            // radioCodeRates at 21. bind() below must follow the same numbering.
            return "INSERT OR REPLACE INTO `History` (`id`,`name`,`cover`,`description`,`contentType`,`publisherName`,`publisherLogo`,`size`,`duration`,`playUrl`,`downloadUrl`,`showInfoId`,`postTime`,`historyTime`,`type`,`topicId`,`lastPosition`,`showInfoName`,`showResume`,`frameRate`,`radioCodeRates`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, History value) {
            // Each nullable String column is bound as SQL NULL when the field is null; bindString
            // is not given a null value.
            if (value.id == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.id);
            }
            if (value.name == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.name);
            }
            if (value.cover == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.cover);
            }
            if (value.description == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.description);
            }
            if (value.contentType == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.contentType);
            }
            if (value.publisherName == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.publisherName);
            }
            if (value.publisherLogo == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, value.publisherLogo);
            }
            // Numeric fields are primitives, so they are bound directly with no null check; int
            // fields such as size are widened to long.
            stmt.bindLong(8, value.size);
            stmt.bindLong(9, value.duration);
            if (value.playUrl == null) {
               stmt.bindNull(10);
            } else {
               stmt.bindString(10, value.playUrl);
            }
            if (value.downloadUrl == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindString(11, value.downloadUrl);
            }
            if (value.showInfoId == null) {
               stmt.bindNull(12);
            } else {
               stmt.bindString(12, value.showInfoId);
            }
            stmt.bindLong(13, value.postTime);
            stmt.bindLong(14, value.historyTime);
            stmt.bindLong(15, value.type);
            if (value.topicId == null) {
               stmt.bindNull(16);
            } else {
               stmt.bindString(16, value.topicId);
            }
            stmt.bindLong(17, value.lastPosition);
            if (value.showInfoName == null) {
               stmt.bindNull(18);
            } else {
               stmt.bindString(18, value.showInfoName);
            }
            stmt.bindLong(19, value.showResume);
            stmt.bindLong(20, value.frameRate);
            // Gson serializes the list using the type from RadioCodeRatesTypeToken, so generic
            // element type information is kept in the JSON. parseRadioCodeRates reads that JSON
            // back.
            final Gson _gson_radioCodeRates = new Gson();
            final String _tmp = _gson_radioCodeRates.toJson(value.radioCodeRates, new RadioCodeRatesTypeToken().getType());
            // If the serializer gives null, the column is stored as NULL rather than as text.
            if (_tmp == null) {
               stmt.bindNull(21);
            } else {
               stmt.bindString(21, _tmp);
            }
         }
      };
      this.__updateAdapterOfHistory = new EntityDeletionOrUpdateAdapter<History>(__db) {
         @Override
         public String createQuery() {
            // 22 placeholders: 1 to 21 set every column in the same order as the insert, and 22 is
            // the WHERE id.
            return "UPDATE OR ABORT `History` SET `id` = ?,`name` = ?,`cover` = ?,`description` = ?,`contentType` = ?,`publisherName` = ?,`publisherLogo` = ?,`size` = ?,`duration` = ?,`playUrl` = ?,`downloadUrl` = ?,`showInfoId` = ?,`postTime` = ?,`historyTime` = ?,`type` = ?,`topicId` = ?,`lastPosition` = ?,`showInfoName` = ?,`showResume` = ?,`frameRate` = ?,`radioCodeRates` = ? WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, History value) {
            // Bind indexes 1 to 21 repeat the insert adapter's mapping exactly; changing one
            // without the other breaks the round trip.
            if (value.id == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.id);
            }
            if (value.name == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.name);
            }
            if (value.cover == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.cover);
            }
            if (value.description == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.description);
            }
            if (value.contentType == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.contentType);
            }
            if (value.publisherName == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.publisherName);
            }
            if (value.publisherLogo == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, value.publisherLogo);
            }
            stmt.bindLong(8, value.size);
            stmt.bindLong(9, value.duration);
            if (value.playUrl == null) {
               stmt.bindNull(10);
            } else {
               stmt.bindString(10, value.playUrl);
            }
            if (value.downloadUrl == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindString(11, value.downloadUrl);
            }
            if (value.showInfoId == null) {
               stmt.bindNull(12);
            } else {
               stmt.bindString(12, value.showInfoId);
            }
            stmt.bindLong(13, value.postTime);
            stmt.bindLong(14, value.historyTime);
            stmt.bindLong(15, value.type);
            if (value.topicId == null) {
               stmt.bindNull(16);
            } else {
               stmt.bindString(16, value.topicId);
            }
            stmt.bindLong(17, value.lastPosition);
            if (value.showInfoName == null) {
               stmt.bindNull(18);
            } else {
               stmt.bindString(18, value.showInfoName);
            }
            stmt.bindLong(19, value.showResume);
            stmt.bindLong(20, value.frameRate);
            final Gson _gson_radioCodeRates = new Gson();
            final String _tmp = _gson_radioCodeRates.toJson(value.radioCodeRates, new RadioCodeRatesTypeToken().getType());
            if (_tmp == null) {
               stmt.bindNull(21);
            } else {
               stmt.bindString(21, _tmp);
            }
            // The WHERE id takes the same value as SET id at index 1. The row is found by its
            // current id, so this path cannot change a row's id.
            if (value.id == null) {
               stmt.bindNull(22);
            } else {
               stmt.bindString(22, value.id);
            }
         }
      };
      // Keeps only the 50 most recent entries of types 31 and 32
      this.deleteExtraStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // "limit 49,1" skips 49 rows and takes the 50th-newest historyTime as the cutoff.
            // Example: 60 rows with times 1..60 give a cutoff of 11, so the 10 rows from 1 to 10
            // are deleted. With fewer than 50 rows the subquery is NULL, the comparison is never
            // true, and nothing is deleted. Rows that tie with the cutoff are all kept, so more
            // than 50 can remain.
            final String _query = "delete from history where type in (31,32) and historyTime < (select historyTime from history where type in (31,32)  order by historyTime desc limit 49,1 )";
            return _query;
          }
      };
      // Keeps only the 50 most recent entries of type 2
      this.deleteExtraTypeTwoStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Same cutoff rule as above, applied only to type 2. Ties at the 50th-newest time can
            // leave more than 50 rows.
            final String _query = "delete from history where type = 2 and historyTime < (select historyTime from history where type =2  order by historyTime desc limit 49,1 )";
            return _query;
          }
      };
   }

   /**
    * Returns every type 2 entry, newest first, as LiveData. The list is rebuilt from scratch on
    * each invalidation of the history table.
    */
   public LiveData<List<History>> getHistoryList() {
      // The statement takes no arguments; it is acquired from Room's pool once and reused for
      // every re-run of the LiveData.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from history where type = 2  order by historyTime desc", 0);
      // The table-name array tells the invalidation tracker which writes trigger a re-query. false
      // means the query does not run inside a transaction.
      return database.getInvalidationTracker().createLiveData(new String[]{"history"}, false, new Callable<List<History>>() {
         @Override
         public List<History> call() throws Exception {
            // The false flag means the rows are not copied into a separate cursor first. No
            // cancellation signal is passed.
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
               // Column indexes are looked up once, before the loop. getColumnIndexOrThrow throws
               // if the select does not return that column.
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
               final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
               final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
               final int _cursorIndexOfPublisherName = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherName");
               final int _cursorIndexOfPublisherLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherLogo");
               final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
               final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
               final int _cursorIndexOfPlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playUrl");
               final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
               final int _cursorIndexOfShowInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "showInfoId");
               final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
               final int _cursorIndexOfHistoryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "historyTime");
               final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
               final int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPosition");
               final int _cursorIndexOfShowInfoName = CursorUtil.getColumnIndexOrThrow(_cursor, "showInfoName");
               final int _cursorIndexOfShowResume = CursorUtil.getColumnIndexOrThrow(_cursor, "showResume");
               final int _cursorIndexOfFrameRate = CursorUtil.getColumnIndexOrThrow(_cursor, "frameRate");
               final int _cursorIndexOfRadioCodeRates = CursorUtil.getColumnIndexOrThrow(_cursor, "radioCodeRates");
               // Pre-sizing the list to the row count avoids growing it during the loop. An empty
               // result yields an empty list, not null.
               final List<History> _result = new ArrayList<>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  final History _item;
                  _item = new History();
                  _item.id = _cursor.getString(_cursorIndexOfId);
                  _item.name = _cursor.getString(_cursorIndexOfName);
                  _item.cover = _cursor.getString(_cursorIndexOfCover);
                  _item.description = _cursor.getString(_cursorIndexOfDescription);
                  _item.contentType = _cursor.getString(_cursorIndexOfContentType);
                  _item.publisherName = _cursor.getString(_cursorIndexOfPublisherName);
                  _item.publisherLogo = _cursor.getString(_cursorIndexOfPublisherLogo);
                  // size, duration, type and showResume are read as int, while postTime,
                  // historyTime, lastPosition and frameRate are read as long, matching the
                  // entity's field types.
                  _item.size = _cursor.getInt(_cursorIndexOfSize);
                  _item.duration = _cursor.getInt(_cursorIndexOfDuration);
                  _item.playUrl = _cursor.getString(_cursorIndexOfPlayUrl);
                  _item.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                  _item.showInfoId = _cursor.getString(_cursorIndexOfShowInfoId);
                  _item.postTime = _cursor.getLong(_cursorIndexOfPostTime);
                  _item.historyTime = _cursor.getLong(_cursorIndexOfHistoryTime);
                  _item.type = _cursor.getInt(_cursorIndexOfType);
                  _item.topicId = _cursor.getString(_cursorIndexOfTopicId);
                  _item.lastPosition = _cursor.getLong(_cursorIndexOfLastPosition);
                  _item.showInfoName = _cursor.getString(_cursorIndexOfShowInfoName);
                  _item.showResume = _cursor.getInt(_cursorIndexOfShowResume);
                  _item.frameRate = _cursor.getLong(_cursorIndexOfFrameRate);
                  // Turns the JSON text written by the adapters' Gson call back into the entity's
                  // list.
                  _item.radioCodeRates = CommonUtilsKt.parseRadioCodeRates(_cursor.getString(_cursorIndexOfRadioCodeRates));
                  _result.add(_item);
               }
               return _result;
            } finally {
               // Closed in finally, so the cursor is released even if a column lookup or parse
               // throws.
               _cursor.close();
            }
         }

         // The statement is shared by every re-run of this callable, so it is released only when
         // the callable itself is garbage-collected, not after one call.
         @Override
         public void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * Emits the newest type 2 entry for the given showInfoId, or null when there is none. Passing
    * null binds SQL NULL; "showInfoId = NULL" never matches, so the LiveData then always emits
    * null.
    */
   public LiveData<History> getHistoryByShowInfoId(String showInfoId) {
      // "limit 1" together with the descending order picks the most recent matching row. SQLite
      // accepts == the same way as =.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from history where type == 2 and showInfoId = ? order by historyTime desc limit 1", 1);
      if (showInfoId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, showInfoId);
      }
      // The bound argument is fixed at this point; a different showInfoId needs a new call and a
      // new LiveData.
      return database.getInvalidationTracker().createLiveData(new String[]{"history"}, false, new Callable<History>() {
         @Override
         public History call() throws Exception {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
               final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
               final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
               final int _cursorIndexOfPublisherName = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherName");
               final int _cursorIndexOfPublisherLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherLogo");
               final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
               final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
               final int _cursorIndexOfPlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playUrl");
               final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
               final int _cursorIndexOfShowInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "showInfoId");
               final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
               final int _cursorIndexOfHistoryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "historyTime");
               final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
               final int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPosition");
               final int _cursorIndexOfShowInfoName = CursorUtil.getColumnIndexOrThrow(_cursor, "showInfoName");
               final int _cursorIndexOfShowResume = CursorUtil.getColumnIndexOrThrow(_cursor, "showResume");
               final int _cursorIndexOfFrameRate = CursorUtil.getColumnIndexOrThrow(_cursor, "frameRate");
               final int _cursorIndexOfRadioCodeRates = CursorUtil.getColumnIndexOrThrow(_cursor, "radioCodeRates");
               final History _result;
               // moveToFirst returns false on an empty result, which gives the null branch.
               if (_cursor.moveToFirst()) {
                  _result = new History();
                  _result.id = _cursor.getString(_cursorIndexOfId);
                  _result.name = _cursor.getString(_cursorIndexOfName);
                  _result.cover = _cursor.getString(_cursorIndexOfCover);
                  _result.description = _cursor.getString(_cursorIndexOfDescription);
                  _result.contentType = _cursor.getString(_cursorIndexOfContentType);
                  _result.publisherName = _cursor.getString(_cursorIndexOfPublisherName);
                  _result.publisherLogo = _cursor.getString(_cursorIndexOfPublisherLogo);
                  _result.size = _cursor.getInt(_cursorIndexOfSize);
                  _result.duration = _cursor.getInt(_cursorIndexOfDuration);
                  _result.playUrl = _cursor.getString(_cursorIndexOfPlayUrl);
                  _result.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                  _result.showInfoId = _cursor.getString(_cursorIndexOfShowInfoId);
                  _result.postTime = _cursor.getLong(_cursorIndexOfPostTime);
                  _result.historyTime = _cursor.getLong(_cursorIndexOfHistoryTime);
                  _result.type = _cursor.getInt(_cursorIndexOfType);
                  _result.topicId = _cursor.getString(_cursorIndexOfTopicId);
                  _result.lastPosition = _cursor.getLong(_cursorIndexOfLastPosition);
                  _result.showInfoName = _cursor.getString(_cursorIndexOfShowInfoName);
                  _result.showResume = _cursor.getInt(_cursorIndexOfShowResume);
                  _result.frameRate = _cursor.getLong(_cursorIndexOfFrameRate);
                  _result.radioCodeRates = CommonUtilsKt.parseRadioCodeRates(_cursor.getString(_cursorIndexOfRadioCodeRates));
               } else {
                  _result = null;
               }
               return _result;
            } finally {
               _cursor.close();
            }
         }

         @Override
         public void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * Writes every column of the row with history's id; nothing happens when no row has that id.
    */
   public void update(final History history) {
      // Room's guard against running this blocking call while a suspending transaction is open on
      // the database.
      database.assertNotSuspendingTransaction();
      // The update is committed only when setTransactionSuccessful runs. If handle throws,
      // endTransaction in finally rolls it back.
      database.beginTransaction();
      try {
         __updateAdapterOfHistory.handle(history);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }

   /**
    * Returns the newest internet-radio entry, or null when there is none. It queries at once, so
    * it must not run on the main thread.
    */
   public History backupHistory() {
      // The type is bound as a parameter rather than written into the SQL.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from history where type = ? order by historyTime desc limit 1", 1);
      _statement.bindLong(1, AudioCommonKt.MEDIA_TYPE_INTERNET_RADIO);
      database.assertNotSuspendingTransaction();
      final List<History> _result;
      try {
         // The callable releases the statement when it is collected.
         _result = new HistoryListCallable(this, _statement).call();
      } catch (Exception e) {
         // call() declares Exception, so any checked failure from the query is rethrown unchecked;
         // this method declares nothing.
         throw new RuntimeException(e);
      }
      // Because of "limit 1" the list holds zero or one entry, which becomes null or that entry.
      return _result.isEmpty() ? null : _result.get(0);
   }

}

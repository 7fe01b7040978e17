/*
 * Runs a prepared Room query against the DAO's database and turns every returned row into a
 * History, in cursor order. HistoryDaoImpl.backupHistory builds the statement, binds its
 * arguments, and then calls this callable directly on its own thread. The callable takes over the
 * statement: it releases it back to Room's pool only in finalize, when the object is
 * garbage-collected, and not at the end of call.
 */
package app.episode.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.common.CommonUtilsKt;

import com.pelvitix.radio.data.History;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds a DAO and a bound query, and maps the query's rows in call().
 */
public class HistoryListCallable implements Callable<List<History>> {
    /**
     * Only its database field is used, to run the query.
     */
    public final HistoryDaoImpl dao;
    /**
     * Must already be bound by the caller and must select every History column, or the index
     * lookups in call() throw.
     */
    public final RoomSQLiteQuery query;

    public HistoryListCallable(HistoryDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * Each invocation opens a new cursor, so calling this more than once re-runs the same bound
     * query.
     */
    @Override
    public List<History> call() throws Exception {
        // The false flag means the rows are not copied into a separate cursor first. No
        // cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // Index lookups happen once per call, before any row is read; a missing column fails
            // here before any History is built.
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
            // Sized from the row count. No rows give an empty list, which backupHistory maps to
            // null.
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
                // Parses the JSON stored by HistoryDaoImpl's adapters back into the rates list.
                _item.radioCodeRates = CommonUtilsKt.parseRadioCodeRates(_cursor.getString(_cursorIndexOfRadioCodeRates));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed even when mapping throws, and the exception still reaches the
            // caller.
            _cursor.close();
        }
    }

    /**
     * Release is deferred to garbage collection, so the pooled statement stays acquired until this
     * object is collected.
     */
    @Override
    public void finalize() {
        query.release();
    }
}

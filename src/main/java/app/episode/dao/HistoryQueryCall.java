/*
 * Runs a Room query on the DAO's database and maps every result row into a History object,
 * returning them as a list. Column indexes are looked up by name once, before iterating. Each row
 * then copies 21 columns into fields, and the radioCodeRates text is converted by
 * parseRadioCodeRates. The cursor is closed after mapping whether or not it throws, and the query
 * object is released only when this callable is finalized.
 */
package app.episode.dao;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.common.CommonUtilsKt;

import com.pelvitix.radio.data.History;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * A raw Callable, so call returns Object and callers must cast the result to a list of History.
 */
public class HistoryQueryCall implements Callable {
    public final RoomSQLiteQuery query;
    public final HistoryDaoImpl dao;

    public HistoryQueryCall(HistoryDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Nullable
    @Override
    public Object call() throws Exception {
        RoomDatabase roomDatabase = dao.database;
        // The false flag asks Room not to copy the cursor into memory, and the null cancellation
        // signal means the query cannot be cancelled midway.
        Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
        try {
            // Each lookup throws IllegalArgumentException if the result lacks that column, so the
            // query must select all 21 columns named here.
            int cursorColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int cursorColumnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int cursorColumnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "cover");
            int cursorColumnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int cursorColumnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
            int cursorColumnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "publisherName");
            int cursorColumnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "publisherLogo");
            int cursorColumnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            int cursorColumnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int cursorColumnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "playUrl");
            int cursorColumnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "downloadUrl");
            int cursorColumnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "showInfoId");
            int cursorColumnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "postTime");
            int cursorColumnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "historyTime");
            int cursorColumnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int cursorColumnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "topicId");
            int cursorColumnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "lastPosition");
            int cursorColumnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "showInfoName");
            int cursorColumnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "showResume");
            int cursorColumnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "frameRate");
            int cursorColumnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "radioCodeRates");
            // The list is sized to the row count so it does not grow while filling; an empty
            // result returns an empty list, not null.
            ArrayList<History> arrayList = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so the loop visits each row once and stops
            // when moveToNext returns false after the last one.
            while (cursor.moveToNext()) {
                History history = new History();
                history.id = cursor.getString(cursorColumnIndexOrThrow);
                history.name = cursor.getString(cursorColumnIndexOrThrow2);
                history.cover = cursor.getString(cursorColumnIndexOrThrow3);
                history.description = cursor.getString(cursorColumnIndexOrThrow4);
                history.contentType = cursor.getString(cursorColumnIndexOrThrow5);
                history.publisherName = cursor.getString(cursorColumnIndexOrThrow6);
                history.publisherLogo = cursor.getString(cursorColumnIndexOrThrow7);
                history.size = cursor.getInt(cursorColumnIndexOrThrow8);
                history.duration = cursor.getInt(cursorColumnIndexOrThrow9);
                history.playUrl = cursor.getString(cursorColumnIndexOrThrow10);
                history.downloadUrl = cursor.getString(cursorColumnIndexOrThrow11);
                history.showInfoId = cursor.getString(cursorColumnIndexOrThrow12);
                history.postTime = cursor.getLong(cursorColumnIndexOrThrow13);
                history.historyTime = cursor.getLong(cursorColumnIndexOrThrow14);
                history.type = cursor.getInt(cursorColumnIndexOrThrow15);
                history.topicId = cursor.getString(cursorColumnIndexOrThrow16);
                history.lastPosition = cursor.getLong(cursorColumnIndexOrThrow17);
                history.showInfoName = cursor.getString(cursorColumnIndexOrThrow18);
                history.showResume = cursor.getInt(cursorColumnIndexOrThrow19);
                history.frameRate = cursor.getLong(cursorColumnIndexOrThrow20);
                // This column is stored as a string and converted by parseRadioCodeRates rather
                // than read directly.
                history.radioCodeRates = CommonUtilsKt.parseRadioCodeRates(cursor.getString(cursorColumnIndexOrThrow21));
                arrayList.add(history);
            }
            return arrayList;
        } finally {
            // Closing in finally frees the cursor even when a column lookup or the parser throws.
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        // The query is released at finalization rather than at the end of call, so the same
        // callable can run call more than once.
        query.release();
    }
}

/*
 * Turns cursor rows of the EpisodesBean table into EpisodesBean objects for Room's
 * LimitOffsetDataSource, which runs the source query one page at a time and watches the named
 * tables so that writes to them invalidate the source. Only convertRows is defined here. It looks
 * up every column by name once, then walks the cursor, building one bean per row and an optional
 * nested ShowInfoBean from the show_ columns. It is the reading counterpart of the binds in
 * EpisodesDaoImpl, so both must list the same columns.
 */
package app.episode.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import com.pelvitix.radio.data.EpisodesBean;
import com.pelvitix.radio.data.ShowInfoBean;

import java.util.ArrayList;
import java.util.List;

public class EpisodesLimitDataSource extends LimitOffsetDataSource<EpisodesBean> {
    /**
     * The tables list names what Room observes; a write to any of them invalidates this source,
     * and the paging library then asks the factory for a fresh one.
     */
    public EpisodesLimitDataSource(EpisodesDataSourceFactory factory, RoomDatabase db, RoomSQLiteQuery sourceQuery, boolean inTransaction, String... tables) {
        super(db, sourceQuery, inTransaction, tables);
    }

    @Override
    public List<EpisodesBean> convertRows(Cursor cursor) {
        // getColumnIndexOrThrow throws when a column is absent, so the source query must return
        // all 27 columns, as select * does; indexes are resolved once per page, not once per row.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(cursor, "cover");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
        final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
        final int _cursorIndexOfPlayUrl = CursorUtil.getColumnIndexOrThrow(cursor, "playUrl");
        final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(cursor, "downloadUrl");
        final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(cursor, "postTime");
        final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(cursor, "downloadStatus");
        final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(cursor, "downloadTime");
        final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(cursor, "downloadProgress");
        final int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "localFilePath");
        final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "show_id");
        final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(cursor, "show_authorId");
        final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(cursor, "show_authorName");
        final int _cursorIndexOfCover_1 = CursorUtil.getColumnIndexOrThrow(cursor, "show_cover");
        final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(cursor, "show_name");
        final int _cursorIndexOfSubscribedNum = CursorUtil.getColumnIndexOrThrow(cursor, "show_subscribedNum");
        final int _cursorIndexOfCanSubscribed = CursorUtil.getColumnIndexOrThrow(cursor, "show_canSubscribed");
        final int _cursorIndexOfIsSubscribed = CursorUtil.getColumnIndexOrThrow(cursor, "show_isSubscribed");
        final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(cursor, "show_postId");
        final int _cursorIndexOfShowType = CursorUtil.getColumnIndexOrThrow(cursor, "show_showType");
        final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(cursor, "show_topicId");
        final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndexOrThrow(cursor, "show_description");
        final int _cursorIndexOfEpisodeNum = CursorUtil.getColumnIndexOrThrow(cursor, "show_episodeNum");
        final int _cursorIndexOfPlayCycle = CursorUtil.getColumnIndexOrThrow(cursor, "show_playCycle");
        // Sized to the cursor's row count, which for a paged query is at most one page.
        final List<EpisodesBean> _result = new ArrayList<EpisodesBean>(cursor.getCount());
        // moveToNext from before the first row visits each row once and returns false after the
        // last.
        while(cursor.moveToNext()) {
            final ShowInfoBean _tmpShowInfo;
            // showInfo is null only when all 14 show_ columns are NULL, which is what the insert
            // writes for a missing ShowInfoBean. If even one is non-null, e.g. only show_name is
            // set, a ShowInfoBean is built from whatever the columns hold.
            if (! (cursor.isNull(_cursorIndexOfId_1) && cursor.isNull(_cursorIndexOfAuthorId) && cursor.isNull(_cursorIndexOfAuthorName) && cursor.isNull(_cursorIndexOfCover_1) && cursor.isNull(_cursorIndexOfName_1) && cursor.isNull(_cursorIndexOfSubscribedNum) && cursor.isNull(_cursorIndexOfCanSubscribed) && cursor.isNull(_cursorIndexOfIsSubscribed) && cursor.isNull(_cursorIndexOfPostId) && cursor.isNull(_cursorIndexOfShowType) && cursor.isNull(_cursorIndexOfTopicId) && cursor.isNull(_cursorIndexOfDescription_1) && cursor.isNull(_cursorIndexOfEpisodeNum) && cursor.isNull(_cursorIndexOfPlayCycle))) {
                _tmpShowInfo = new ShowInfoBean();
                _tmpShowInfo.setId(cursor.getString(_cursorIndexOfId_1));
                _tmpShowInfo.setAuthorId(cursor.getString(_cursorIndexOfAuthorId));
                _tmpShowInfo.setAuthorName(cursor.getString(_cursorIndexOfAuthorName));
                _tmpShowInfo.setCover(cursor.getString(_cursorIndexOfCover_1));
                _tmpShowInfo.setName(cursor.getString(_cursorIndexOfName_1));
                _tmpShowInfo.setSubscribedNum(cursor.getInt(_cursorIndexOfSubscribedNum));
                final boolean _tmp;
                // Any nonzero stored value counts as true, matching the 1 or 0 written on insert.
                _tmp = cursor.getInt(_cursorIndexOfCanSubscribed) != 0;
                _tmpShowInfo.setCanSubscribed(_tmp);
                final boolean _tmp_1;
                _tmp_1 = cursor.getInt(_cursorIndexOfIsSubscribed) != 0;
                _tmpShowInfo.setIsSubscribed(_tmp_1);
                _tmpShowInfo.setPostId(cursor.getString(_cursorIndexOfPostId));
                _tmpShowInfo.setShowType(cursor.getInt(_cursorIndexOfShowType));
                _tmpShowInfo.setTopicId(cursor.getString(_cursorIndexOfTopicId));
                _tmpShowInfo.setDescription(cursor.getString(_cursorIndexOfDescription_1));
                _tmpShowInfo.setEpisodeNum(cursor.getInt(_cursorIndexOfEpisodeNum));
                _tmpShowInfo.setPlayCycle(cursor.getString(_cursorIndexOfPlayCycle));
            } else  {
                _tmpShowInfo = null;
            }
            final EpisodesBean _item;
            _item = new EpisodesBean();
            _item.setId(cursor.getString(_cursorIndexOfId));
            _item.setName(cursor.getString(_cursorIndexOfName));
            _item.setCover(cursor.getString(_cursorIndexOfCover));
            _item.setDescription(cursor.getString(_cursorIndexOfDescription));
            _item.setSize(cursor.getInt(_cursorIndexOfSize));
            _item.setDuration(cursor.getInt(_cursorIndexOfDuration));
            _item.setPlayUrl(cursor.getString(_cursorIndexOfPlayUrl));
            _item.setDownloadUrl(cursor.getString(_cursorIndexOfDownloadUrl));
            _item.setPostTime(cursor.getLong(_cursorIndexOfPostTime));
            _item.setDownloadStatus(cursor.getInt(_cursorIndexOfDownloadStatus));
            _item.setDownloadTime(cursor.getLong(_cursorIndexOfDownloadTime));
            // Read as float; the double bound on insert came from a float, so the value comes back
            // unchanged.
            _item.setDownloadProgress(cursor.getFloat(_cursorIndexOfDownloadProgress));
            _item.setLocalFilePath(cursor.getString(_cursorIndexOfLocalFilePath));
            // Set even when null, so a bean without show data has a null showInfo rather than an
            // empty object.
            _item.setShowInfo(_tmpShowInfo);
            _result.add(_item);
        }
        return _result;
    }
}

/*
 * Converts pages of episode rows for Room's limit-offset paging: the superclass runs the query
 * with a LIMIT and OFFSET for each requested range and passes the resulting cursor to convertRows.
 * convertRows turns every row into an EpisodesBean, nesting a ShowInfoBean unless all show columns
 * are NULL. The table names given to the constructor tell Room which table's changes invalidate
 * this source, after which the factory is asked for a new one.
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

public class EpisodePagingSource extends LimitOffsetDataSource<EpisodesBean> {
    /**
     * db, the query, the transaction flag and the observed table names go straight to
     * LimitOffsetDataSource, which uses them for every page it loads.
     */
    public EpisodePagingSource(EpisodeDataSourceFactory2 factory2, RoomDatabase db, RoomSQLiteQuery sqLiteQuery, boolean inTransaction, String... tables) {
        super(db, sqLiteQuery, inTransaction, tables);
    }

    /**
     * Called by the superclass once per loaded range; it reads the rows it is given and does not
     * close the cursor, which stays the caller's job.
     */
    @Override
    public List<EpisodesBean> convertRows(Cursor cursor) {
        // Indices are resolved on every call, once per page; a missing column name throws
        // IllegalArgumentException and fails that page load.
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
        // The show_ columns supply the nested show info and must be present in every page's result
        // set, even when they hold only NULLs.
        final int _cursorIndexOfShowinfoId = CursorUtil.getColumnIndexOrThrow(cursor, "show_id");
        final int _cursorIndexOfShowinfoAuthorId = CursorUtil.getColumnIndexOrThrow(cursor, "show_authorId");
        final int _cursorIndexOfShowinfoAuthorName = CursorUtil.getColumnIndexOrThrow(cursor, "show_authorName");
        final int _cursorIndexOfShowinfoCover = CursorUtil.getColumnIndexOrThrow(cursor, "show_cover");
        final int _cursorIndexOfShowinfoName = CursorUtil.getColumnIndexOrThrow(cursor, "show_name");
        final int _cursorIndexOfShowinfoSubscribedNum = CursorUtil.getColumnIndexOrThrow(cursor, "show_subscribedNum");
        final int _cursorIndexOfShowinfoCanSubscribed = CursorUtil.getColumnIndexOrThrow(cursor, "show_canSubscribed");
        final int _cursorIndexOfShowinfoIsSubscribed = CursorUtil.getColumnIndexOrThrow(cursor, "show_isSubscribed");
        final int _cursorIndexOfShowinfoPostId = CursorUtil.getColumnIndexOrThrow(cursor, "show_postId");
        final int _cursorIndexOfShowinfoShowType = CursorUtil.getColumnIndexOrThrow(cursor, "show_showType");
        final int _cursorIndexOfShowinfoTopicId = CursorUtil.getColumnIndexOrThrow(cursor, "show_topicId");
        final int _cursorIndexOfShowinfoDescription = CursorUtil.getColumnIndexOrThrow(cursor, "show_description");
        final int _cursorIndexOfShowinfoEpisodeNum = CursorUtil.getColumnIndexOrThrow(cursor, "show_episodeNum");
        final int _cursorIndexOfShowinfoPlayCycle = CursorUtil.getColumnIndexOrThrow(cursor, "show_playCycle");
        // Capacity matches the page's row count, so a 20-row page reserves 20 slots; an empty page
        // returns an empty list.
        final List<EpisodesBean> _result = new ArrayList<EpisodesBean>(cursor.getCount());
        while (cursor.moveToNext()) {
            final ShowInfoBean _tmpShowInfo;
            // A ShowInfoBean is created unless every one of the fourteen show_ columns is NULL; a
            // row with only show_name set still gets a bean, while a row with all of them NULL
            // keeps showInfo null.
            if (! (cursor.isNull(_cursorIndexOfShowinfoId) && cursor.isNull(_cursorIndexOfShowinfoAuthorId) && cursor.isNull(_cursorIndexOfShowinfoAuthorName) && cursor.isNull(_cursorIndexOfShowinfoCover) && cursor.isNull(_cursorIndexOfShowinfoName) && cursor.isNull(_cursorIndexOfShowinfoSubscribedNum) && cursor.isNull(_cursorIndexOfShowinfoCanSubscribed) && cursor.isNull(_cursorIndexOfShowinfoIsSubscribed) && cursor.isNull(_cursorIndexOfShowinfoPostId) && cursor.isNull(_cursorIndexOfShowinfoShowType) && cursor.isNull(_cursorIndexOfShowinfoTopicId) && cursor.isNull(_cursorIndexOfShowinfoDescription) && cursor.isNull(_cursorIndexOfShowinfoEpisodeNum) && cursor.isNull(_cursorIndexOfShowinfoPlayCycle))) {
                _tmpShowInfo = new ShowInfoBean();
                _tmpShowInfo.setId(cursor.getString(_cursorIndexOfShowinfoId));
                _tmpShowInfo.setAuthorId(cursor.getString(_cursorIndexOfShowinfoAuthorId));
                _tmpShowInfo.setAuthorName(cursor.getString(_cursorIndexOfShowinfoAuthorName));
                _tmpShowInfo.setCover(cursor.getString(_cursorIndexOfShowinfoCover));
                _tmpShowInfo.setName(cursor.getString(_cursorIndexOfShowinfoName));
                _tmpShowInfo.setSubscribedNum(cursor.getInt(_cursorIndexOfShowinfoSubscribedNum));
                final int _tmp;
                // Flags are stored as integers and mapped to booleans by a non-zero test: 0 is
                // false, 1 is true.
                _tmp = cursor.getInt(_cursorIndexOfShowinfoCanSubscribed);
                _tmpShowInfo.setCanSubscribed(_tmp != 0);
                final int _tmp_1;
                _tmp_1 = cursor.getInt(_cursorIndexOfShowinfoIsSubscribed);
                _tmpShowInfo.setIsSubscribed(_tmp_1 != 0);
                _tmpShowInfo.setPostId(cursor.getString(_cursorIndexOfShowinfoPostId));
                _tmpShowInfo.setShowType(cursor.getInt(_cursorIndexOfShowinfoShowType));
                _tmpShowInfo.setTopicId(cursor.getString(_cursorIndexOfShowinfoTopicId));
                _tmpShowInfo.setDescription(cursor.getString(_cursorIndexOfShowinfoDescription));
                _tmpShowInfo.setEpisodeNum(cursor.getInt(_cursorIndexOfShowinfoEpisodeNum));
                _tmpShowInfo.setPlayCycle(cursor.getString(_cursorIndexOfShowinfoPlayCycle));
            }  else  {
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
            // Timestamps use long reads, while size, duration and status use int and progress uses
            // float.
            _item.setPostTime(cursor.getLong(_cursorIndexOfPostTime));
            _item.setDownloadStatus(cursor.getInt(_cursorIndexOfDownloadStatus));
            _item.setDownloadTime(cursor.getLong(_cursorIndexOfDownloadTime));
            _item.setDownloadProgress(cursor.getFloat(_cursorIndexOfDownloadProgress));
            _item.setLocalFilePath(cursor.getString(_cursorIndexOfLocalFilePath));
            // Show info is set only after the episode fields, and may be null from the check
            // above.
            _item.setShowInfo(_tmpShowInfo);
            _result.add(_item);
        }
        // The list keeps the cursor's row order, which is the order the paged query produced.
        return _result;
    }
}

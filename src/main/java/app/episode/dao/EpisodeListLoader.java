/*
 * Runs one stored Room query against the episodes DAO's database and maps every result row to an
 * EpisodesBean with an optional nested ShowInfoBean. call() opens a cursor, resolves each expected
 * column by name once, walks the rows in order and closes the cursor whether mapping succeeds or
 * throws. The query is kept for the loader's whole lifetime so call() may run more than once, and
 * it goes back to Room only in finalize(). The dao supplies only the database handle.
 */
package app.episode.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.pelvitix.radio.data.EpisodesBean;
import com.pelvitix.radio.data.ShowInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A Callable, so the caller decides where and when the query runs; each call() builds and returns
 * a new list.
 */
public class EpisodeListLoader implements Callable<List<EpisodesBean>> {
    public final RoomSQLiteQuery sqlQuery;

    public final EpisodesDaoImpl dao;

    /**
     * Takes an already bound statement; nothing here changes its arguments, so every call() reruns
     * the same query with the same values.
     */
    public EpisodeListLoader(EpisodesDaoImpl dao, final RoomSQLiteQuery _statement) {
        this.dao = dao;
        this.sqlQuery = _statement;
    }

    /**
     * Hands the statement back to Room's query pool only when this object is collected, because
     * call() may still need it until then; after release the statement must not be used again.
     */
    @Override
    public void finalize() {
        sqlQuery.release();
    }

    @Override
    public List<EpisodesBean> call() throws Exception {
        // false leaves the cursor uncopied, and the null signal means this query cannot be
        // cancelled from outside.
        final Cursor _cursor = DBUtil.query(dao.database, sqlQuery, false, null);
        try {
            // Column positions are resolved once before the loop; a name absent from the result
            // set makes getColumnIndexOrThrow throw IllegalArgumentException, so a query selecting
            // fewer columns fails here instead of returning half-filled beans.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfPlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playUrl");
            final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
            final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
            final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTime");
            final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
            final int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "localFilePath");
            // The show_ prefixed columns feed the nested ShowInfoBean; they must exist in the
            // result set just like the episode columns, even when every value in them is NULL.
            final int _cursorIndexOfShowinfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
            final int _cursorIndexOfShowinfoAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_authorId");
            final int _cursorIndexOfShowinfoAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_authorName");
            final int _cursorIndexOfShowinfoCover = CursorUtil.getColumnIndexOrThrow(_cursor, "show_cover");
            final int _cursorIndexOfShowinfoName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
            final int _cursorIndexOfShowinfoSubscribedNum = CursorUtil.getColumnIndexOrThrow(_cursor, "show_subscribedNum");
            final int _cursorIndexOfShowinfoCanSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "show_canSubscribed");
            final int _cursorIndexOfShowinfoIsSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "show_isSubscribed");
            final int _cursorIndexOfShowinfoPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_postId");
            final int _cursorIndexOfShowinfoShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "show_showType");
            final int _cursorIndexOfShowinfoTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_topicId");
            final int _cursorIndexOfShowinfoDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "show_description");
            final int _cursorIndexOfShowinfoEpisodeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "show_episodeNum");
            final int _cursorIndexOfShowinfoPlayCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "show_playCycle");
            // Sized to the row count so the list never grows during the loop; an empty result
            // yields an empty list, not null.
            final List<EpisodesBean> _result = new ArrayList<EpisodesBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ShowInfoBean _tmpShowInfo;
                // Show info is built unless all fourteen show_ columns are NULL, in which case the
                // episode carries a null showInfo; one non-NULL column, for example show_name
                // alone, is enough to create the bean, with its other fields read from NULL
                // columns.
                if (! (_cursor.isNull(_cursorIndexOfShowinfoId) && _cursor.isNull(_cursorIndexOfShowinfoAuthorId) && _cursor.isNull(_cursorIndexOfShowinfoAuthorName) && _cursor.isNull(_cursorIndexOfShowinfoCover) && _cursor.isNull(_cursorIndexOfShowinfoName) && _cursor.isNull(_cursorIndexOfShowinfoSubscribedNum) && _cursor.isNull(_cursorIndexOfShowinfoCanSubscribed) && _cursor.isNull(_cursorIndexOfShowinfoIsSubscribed) && _cursor.isNull(_cursorIndexOfShowinfoPostId) && _cursor.isNull(_cursorIndexOfShowinfoShowType) && _cursor.isNull(_cursorIndexOfShowinfoTopicId) && _cursor.isNull(_cursorIndexOfShowinfoDescription) && _cursor.isNull(_cursorIndexOfShowinfoEpisodeNum) && _cursor.isNull(_cursorIndexOfShowinfoPlayCycle))) {
                    _tmpShowInfo = new ShowInfoBean();
                    _tmpShowInfo.setId(_cursor.getString(_cursorIndexOfShowinfoId));
                    _tmpShowInfo.setAuthorId(_cursor.getString(_cursorIndexOfShowinfoAuthorId));
                    _tmpShowInfo.setAuthorName(_cursor.getString(_cursorIndexOfShowinfoAuthorName));
                    _tmpShowInfo.setCover(_cursor.getString(_cursorIndexOfShowinfoCover));
                    _tmpShowInfo.setName(_cursor.getString(_cursorIndexOfShowinfoName));
                    _tmpShowInfo.setSubscribedNum(_cursor.getInt(_cursorIndexOfShowinfoSubscribedNum));
                    final int _tmp;
                    // Booleans are stored as integers and any non-zero value reads as true: 1 or 2
                    // give true, 0 gives false.
                    _tmp = _cursor.getInt(_cursorIndexOfShowinfoCanSubscribed);
                    _tmpShowInfo.setCanSubscribed(_tmp != 0);
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfShowinfoIsSubscribed);
                    _tmpShowInfo.setIsSubscribed(_tmp_1 != 0);
                    _tmpShowInfo.setPostId(_cursor.getString(_cursorIndexOfShowinfoPostId));
                    _tmpShowInfo.setShowType(_cursor.getInt(_cursorIndexOfShowinfoShowType));
                    _tmpShowInfo.setTopicId(_cursor.getString(_cursorIndexOfShowinfoTopicId));
                    _tmpShowInfo.setDescription(_cursor.getString(_cursorIndexOfShowinfoDescription));
                    _tmpShowInfo.setEpisodeNum(_cursor.getInt(_cursorIndexOfShowinfoEpisodeNum));
                    _tmpShowInfo.setPlayCycle(_cursor.getString(_cursorIndexOfShowinfoPlayCycle));
                }  else  {
                    _tmpShowInfo = null;
                }
                final EpisodesBean _item;
                _item = new EpisodesBean();
                _item.setId(_cursor.getString(_cursorIndexOfId));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setCover(_cursor.getString(_cursorIndexOfCover));
                _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
                _item.setSize(_cursor.getInt(_cursorIndexOfSize));
                _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
                _item.setPlayUrl(_cursor.getString(_cursorIndexOfPlayUrl));
                _item.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
                // Both times are read as long, while size, duration and download status are int
                // and progress is float.
                _item.setPostTime(_cursor.getLong(_cursorIndexOfPostTime));
                _item.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
                _item.setDownloadTime(_cursor.getLong(_cursorIndexOfDownloadTime));
                _item.setDownloadProgress(_cursor.getFloat(_cursorIndexOfDownloadProgress));
                _item.setLocalFilePath(_cursor.getString(_cursorIndexOfLocalFilePath));
                // Set last, after the episode's own fields; it is null whenever the all-NULL check
                // above chose that branch.
                _item.setShowInfo(_tmpShowInfo);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing in finally frees the cursor even when a column lookup or read throws; the
            // statement itself stays held until finalize().
            _cursor.close();
        }
    }
}

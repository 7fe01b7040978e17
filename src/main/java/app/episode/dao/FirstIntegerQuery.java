/*
 * Runs a stored Room query and returns column 0 of its first row as an Integer, or null when there
 * are no rows or that value is NULL; later rows and columns are ignored.
 */
package app.episode.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public class FirstIntegerQuery implements Callable<Integer> {
    public final EpisodesDaoImpl dao;

    public final RoomSQLiteQuery sqlQuery;

    public FirstIntegerQuery(EpisodesDaoImpl dao, final RoomSQLiteQuery _statement) {
        this.dao = dao;
        this.sqlQuery = _statement;
    }

    @Override
    public void finalize() {
        sqlQuery.release();
    }

    @Override
    public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(dao.database, sqlQuery, false, null);
        try {
            final Integer _result;
            if (_cursor.moveToFirst()) {
                final Integer _tmp;
                // Checked first because getInt has no way to report NULL, while the boxed result
                // can carry null.
                if (_cursor.isNull(0)) {
                    _tmp = null;
                }  else  {
                    _tmp = _cursor.getInt(0);
                }
                _result = _tmp;
            }  else  {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}

/*
 * Runs a single-value query and returns the first column of the first row as an Integer. It gives
 * null both when there is no row and when that column is SQL NULL, and the finally block closes
 * the cursor in every case.
 */
package app.episode.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public class NullableIntQuery implements Callable {

    public final EpisodesDaoImpl daoImpl;
    public final RoomSQLiteQuery statement;

    public NullableIntQuery(EpisodesDaoImpl daoImpl, RoomSQLiteQuery statement) {
        this.daoImpl = daoImpl;
        this.statement = statement;
    }

    @Override
    public Object call() throws Exception {
        RoomDatabase database = daoImpl.database;
        final Cursor _cursor = DBUtil.query(database, statement, false, null);
        try {
            final Integer _result;
            if (_cursor.moveToFirst()) {
                final Integer _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * The statement goes back to Room's shared query pool only when the garbage collector
     * finalizes this object, not when call returns.
     */
    @Override
    public void finalize() {
        statement.release();
    }

}

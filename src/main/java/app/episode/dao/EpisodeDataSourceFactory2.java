/*
 * Supplies paged episode lists: each create() call builds a fresh EpisodePagingSource over the
 * DAO's database and the stored query, observing the EpisodesBean table and running without a
 * transaction.
 */
package app.episode.dao;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

import com.pelvitix.radio.data.EpisodesBean;

public class EpisodeDataSourceFactory2 extends DataSource.Factory<Integer, EpisodesBean> {
    public final EpisodesDaoImpl dao;
    public final RoomSQLiteQuery sqlQuery;

    public EpisodeDataSourceFactory2(EpisodesDaoImpl dao, RoomSQLiteQuery sqlQuery) {
        super();
        this.dao = dao;
        this.sqlQuery = sqlQuery;
    }

    @Override
    public DataSource<Integer, EpisodesBean> create() {
        return new EpisodePagingSource(this, dao.database, sqlQuery,
                false, "EpisodesBean");
    }
}

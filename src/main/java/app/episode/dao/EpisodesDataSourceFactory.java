/*
 * Builds paging data sources that page the given Room query over the EpisodesBean table through
 * EpisodesLimitDataSource.
 */
package app.episode.dao;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

import com.pelvitix.radio.data.EpisodesBean;

public class EpisodesDataSourceFactory extends DataSource.Factory<Integer, EpisodesBean> {

    public final EpisodesDaoImpl daoImpl;
    public final RoomSQLiteQuery query;

    public EpisodesDataSourceFactory(final EpisodesDaoImpl daoImpl, final RoomSQLiteQuery query) {
        this.daoImpl = daoImpl;
        this.query = query;
    }

    @Override
    public DataSource create() {
        // A new source on each call, each sharing the same query and watching EpisodesBean for
        // invalidation.
        return new EpisodesLimitDataSource(EpisodesDataSourceFactory.this, daoImpl.database,query,false, "EpisodesBean");
    }

}

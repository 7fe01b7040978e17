package app.episode.dao;

import androidx.room.Dao;

/**
 * Room DAO marker that declares no queries of its own.
 */
@Dao
public interface EpisodeDao {
}

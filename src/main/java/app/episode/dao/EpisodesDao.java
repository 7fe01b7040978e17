/*
 * Declares an empty Room DAO interface that EpisodesDaoImpl implements.
 */
package app.episode.dao;

import androidx.room.Dao;

@Dao
public interface EpisodesDao {
}

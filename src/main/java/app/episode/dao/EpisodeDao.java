package app.episode.dao;

import androidx.room.Dao;

import com.pelvitix.radio.data.History;

/**
 * Room DAO base of the history DAO; callers that hold the history DAO under this type only update
 * entries through it.
 */
@Dao
public interface EpisodeDao {
    void update(History history);
}

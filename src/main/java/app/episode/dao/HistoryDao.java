package app.episode.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;

import com.pelvitix.radio.data.History;

import java.util.List;

/**
 * Room DAO of the history table; HistoryDaoImpl is its implementation.
 */
@Dao
public interface HistoryDao extends EpisodeDao {

    /**
     * Episode entries (type 2), newest first.
     */
    LiveData<List<History>> getHistoryList();

    /**
     * The newest episode entry of one show, or null.
     */
    LiveData<History> getHistoryByShowInfoId(String showInfoId);

    /**
     * The newest internet-radio entry (type 31), or null. Blocks, so call it off the main thread.
     */
    History backupHistory();
}

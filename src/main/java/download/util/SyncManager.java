package download.util;

import app.sync.start.SyncConfig;

/**
 * Holds the sync configuration for the process.
 */
public class SyncManager {

    private static final SyncManager INSTANCE = new SyncManager();

    public SyncConfig config = new SyncConfig();

    public static SyncManager getInstance() {
        return INSTANCE;
    }
}

package app.sync.callback;

/**
 * Run when the sync job service is created right after the app started the sync.
 */
public interface SyncCallback {
    void onSync();
}

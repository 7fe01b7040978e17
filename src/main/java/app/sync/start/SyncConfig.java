package app.sync.start;

import app.sync.callback.SyncCallback;
import app.sync.trigger.SyncTrigger;

/**
 * Configuration of the keep-alive sync: the service to keep running, the process it runs in, how
 * it is triggered, the job intervals and the callback run on a fresh start.
 */
public class SyncConfig {

    /** Class name of the service kept alive. */
    public String appKey;
    /** Process name suffix of that service, e.g. ":core". */
    public String appSecret;
    /** Process name suffix the sync code runs in. */
    public String suffix = ":core";
    public SyncTrigger trigger;
    public long pollIntervalMillis = 15 * 60 * 1000L;
    public long retryIntervalMillis = 15 * 60 * 1000L;
    public SyncCallback syncCallback;
}

package app.sync.start;

import android.content.Context;

import app.sync.trigger.SyncTrigger;
import download.util.RadioUtils;
import download.util.SyncManager;

/**
 * Starts the keep-alive sync: fires the configured trigger and schedules the sync jobs.
 */
public class SyncStarter {

    /** The application context, set in attachBaseContext. */
    public static Context context;
    /** When the app last started the sync (ms); jobs created within 5 s of it run the callback. */
    public static long lastStart;

    public static void start() {
        if (context == null) {
            return;
        }
        SyncConfig config = SyncManager.getInstance().config;
        SyncTrigger trigger = config.trigger;
        if (trigger != null) {
            trigger.trigger(context, config);
        }
        RadioUtils.enableJobService(context);
    }
}

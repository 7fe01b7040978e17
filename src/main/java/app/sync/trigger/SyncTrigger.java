package app.sync.trigger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.sync.start.SyncConfig;

/**
 * Starts the kept-alive service named by the configuration.
 */
public class SyncTrigger {

    public void trigger(Context context, SyncConfig config) {
        if (TextUtils.isEmpty(config.appKey)) {
            return;
        }
        try {
            context.startService(new Intent().setComponent(new ComponentName(context, config.appKey)));
        } catch (Exception e) {
            // Background start limits can refuse it; the scheduled jobs try again later.
        }
    }
}

/*
 * Opens the push turn-on hint screen only while the app is in the foreground. It then removes any
 * further pending posts of itself from the main handler.
 */
package app.push;

import android.content.Intent;
import android.os.Handler;

import com.pelvitix.radio.fcm.PushTurnOnHintActivity;

import lib.app.common.base.App2;
import app.common.ForegroundDetector;
import download.util.RadioUtils;

public final class PushHintRunnable implements Runnable {

    @Override
    public void run() {
        if (ForegroundDetector.getOrInit(App2.instance).isForeground) {
            Intent i = new Intent(App2.instance, PushTurnOnHintActivity.class);
            // NEW_TASK is required because the activity is started from the application context,
            // not from an activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App2.instance.startActivity(i);
        }
        Handler mainHandler = RadioUtils.mainHandler;
        if (mainHandler != null) {
            mainHandler.removeCallbacks(this);
        }
    }
}

/*
 * Handles uncaught throwables: a TimeoutException on the thread named FinalizerWatchdogDaemon
 * becomes a report event tagged with device details and goes no further, while any other thread
 * name or exception type goes to the handler that was the default when this object was built.
 */
package app.crash;

import android.os.Build;

import androidx.annotation.NonNull;

import app.report.ReportItem;

import download.util.RadioUtils;

import java.util.concurrent.TimeoutException;

public class FinalizerTimeoutHandler implements Thread.UncaughtExceptionHandler {


    public Thread.UncaughtExceptionHandler defaultHandler;

    public FinalizerTimeoutHandler() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        // Finalizer watchdog timeouts are only reported; everything else goes to the previous handler
        if ("FinalizerWatchdogDaemon".equals(t.getName()) && e instanceof TimeoutException) {
            ReportItem.Builder builder = new ReportItem.Builder();
            builder.action = "IgnoreFinalizerWatchdogDaemon";
            // Model, brand and SDK level joined by underscores, e.g. M1, B and 30 give M1_B_30.
            builder.refer = Build.MODEL + "_" + Build.BRAND + "_" + Build.VERSION.SDK_INT;
            RadioUtils.reportNewsEvent(builder.build());
        } else {
            defaultHandler.uncaughtException(t, e);
        }
    }

}

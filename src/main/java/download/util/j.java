package download.util;

import app.report.ReportItem;

/**
 * Short-named helpers: report sending and posting work to the background thread.
 */
public class j {

    /** Sends a report item. */
    public static void i0(ReportItem item) {
        RadioUtils.reportNewsEvent(item);
    }

    /** Runs the task off the main thread, on the background handler. */
    public static boolean c0(Runnable task) {
        return RadioUtils.postToBackgroundHandler(task);
    }
}

package download.util;

import app.report.ReportItem;

/**
 * Shortcuts to RadioUtils: report sending and posting work to the background thread.
 */
public class RadioShortcuts {

    /** Sends a report item. */
    public static void report(ReportItem item) {
        RadioUtils.reportNewsEvent(item);
    }

    /** Runs the task off the main thread, on the background handler. */
    public static boolean runInBackground(Runnable task) {
        return RadioUtils.postToBackgroundHandler(task);
    }
}

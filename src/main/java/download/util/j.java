package download.util;

import android.text.TextUtils;

import app.report.ReportItem;

/**
 * Short-named helpers: report sending, posting work to the background and main threads, and the
 * precondition checks of the sign-in code.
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

    /** Runs the task on the main thread after delay ms. */
    public static boolean d0(Runnable task, long delay) {
        return RadioUtils.postToMainThreadDelayed(task, delay);
    }

    /** Checks that reference is not null; the message goes into the exception. */
    public static <T> T y(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    public static <T> T z(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /** Checks an argument. */
    public static void q(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Checks a state; the message is formatted with args. */
    public static void D(boolean expression, String message, Object... args) {
        if (!expression) {
            throw new IllegalStateException(String.format(message, args));
        }
    }

    /** Checks that the string is not empty, and returns it. */
    public static String v(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}

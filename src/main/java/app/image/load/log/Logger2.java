package app.image.load.log;

import android.util.Log;

/**
 * Log sink of the image and HTTP loader. Outside debug mode only warnings and errors are written.
 */
public class Logger2 {

    public boolean debug;

    public void log(int priority, String tag, String message, Throwable error) {
        if (!debug && priority < Log.WARN) {
            return;
        }
        String text = message == null ? "" : message;
        if (error != null) {
            text = text + '\n' + Log.getStackTraceString(error);
        }
        Log.println(priority, tag, text);
    }
}

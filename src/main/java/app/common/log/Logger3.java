package app.common.log;

import android.util.Log;

/**
 * A tagged logger built with Builder: writes to logcat when console output is on. The Builder's
 * file settings are taken but nothing is written to files.
 */
public class Logger3 {

    public final String tag;
    public final boolean console;

    public Logger3(Builder builder) {
        this.tag = builder.tag;
        this.console = builder.logEnabled && builder.enableConsole;
    }

    public void info(String message) {
        if (console) {
            Log.i(tag, message);
        }
    }

    /** Same as info. */
    public void log(String message) {
        info(message);
    }

    public void warn(String message) {
        if (console) {
            Log.w(tag, message);
        }
    }

    public void error(String message) {
        if (console) {
            Log.e(tag, message);
        }
    }

    public static class Builder {
        public String tag = "Logger3";
        public boolean logEnabled = true;
        public boolean enableConsole = true;
        public boolean saveToFile = true;
        public boolean enableFile = true;

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Logger3 build() {
            return new Logger3(this);
        }
    }
}

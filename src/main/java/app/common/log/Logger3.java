package app.common.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import lib.app.common.base.App2;

/**
 * A tagged logger built with Builder: writes to logcat when console output is on, and appends to
 * files/log/TAG.log when file output is on.
 */
public class Logger3 {

    public final String tag;
    public final boolean console;
    public final boolean file;

    public Logger3(Builder builder) {
        this.tag = builder.tag;
        this.console = builder.logEnabled && builder.enableConsole;
        this.file = builder.saveToFile && builder.enableFile;
    }

    public void info(String message) {
        if (console) {
            Log.i(tag, message);
        }
        write("I", message);
    }

    /** Same as info. */
    public void log(String message) {
        info(message);
    }

    public void warn(String message) {
        if (console) {
            Log.w(tag, message);
        }
        write("W", message);
    }

    public void error(String message) {
        if (console) {
            Log.e(tag, message);
        }
        write("E", message);
    }

    private void write(String level, String message) {
        if (!file || App2.context == null) {
            return;
        }
        File dir = new File(App2.context.getFilesDir(), "log");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        try (FileWriter writer = new FileWriter(new File(dir, tag + ".log"), true)) {
            writer.write(System.currentTimeMillis() + " " + level + " " + message + "\n");
        } catch (IOException e) {
            Log.e(tag, "cannot write log file", e);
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

/*
 * Builds one shared logger for push code when the class loads, tagged PUSH_, with console and file
 * output both turned off.
 */
package com.transsion.push.utils;

import app.common.log.Logger3;

public class PushLogUtils {
    public static final String TAG = "PUSH_";
    public static Logger3 LOG;

    static {
        Logger3.Builder builder = new Logger3.Builder();
        builder.setTag(TAG);
        builder.enableConsole = false;
        builder.enableFile = false;
        LOG = builder.build();
    }
}

package app.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import app.common.log.Logger3;

/**
 * Small static helpers shared by the screens: alert dialogs with one button, two-pair bundles,
 * string building, inflating, paths and logging.
 */
public class DialogHelper {

    /**
     * Centres the dialog at the given fraction of the screen width, as tall as its content.
     */
    public static void centerAtWidth(Dialog dialog, float fraction) {
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = (int) (dialog.getContext().getResources().getDisplayMetrics().widthPixels * fraction);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Gives the dialog its only (positive) button and shows it.
     */
    public static AlertDialog showWithPositiveButton(AlertDialog.Builder builder, int textRes,
                                                     DialogInterface.OnClickListener listener, boolean cancelable) {
        builder.setPositiveButton(textRes, listener);
        builder.setCancelable(cancelable);
        return builder.show();
    }

    public static Bundle bundleOf(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, int second) {
        return first + second;
    }

    /** Appends the number and its unit, e.g. 5 and "min" give "5min". */
    public static String appendSuffix(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendAndBuild(StringBuilder builder, String value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String joinPath(String dir, String name) {
        return new File(dir, name).getPath();
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    public static String buildMessage(String message) {
        return message;
    }

    public static void logException(Exception e, String message, Logger3 logger) {
        if (logger != null) {
            logger.error(message + e);
        }
    }
}

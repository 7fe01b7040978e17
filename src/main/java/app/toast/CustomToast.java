/*
 * Builds toasts from the app's own layouts while keeping at most one live through the static
 * currentToast. Each factory cancels the previous toast, inflates a layout, puts the text into its
 * message view and pins the toast to the top of the screen. makeTextFromRes resolves a string
 * resource and delegates to makeText. A null context falls back to App2.instance. None of the
 * factories calls show, so callers must show the result.
 */
package app.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.resources.LayoutRes;
import app.resources.ViewId;
import app.common.CommonUtilsKt;
import lib.app.common.base.App2;

public class CustomToast extends Toast {

    /**
     * The toast most recently built by any factory; cancelCurrent uses it to hide the previous one
     * before a new one is built.
     */
    public static CustomToast currentToast;

    @SuppressLint("ShowToast")
    public CustomToast(Context context) {
        super(context);
    }

    public static void cancelCurrent() {
        if (currentToast != null) {
            currentToast.cancel();
        }
    }

    @SuppressLint("WrongThread")
    public static CustomToast makeTextFromRes(Context contextIn, int resId, int duration) {
        // A null context falls back to App2.instance.
        Context context = contextIn == null ? App2.instance : contextIn;
        cancelCurrent();
        CharSequence text = context.getResources().getText(resId);
        return currentToast = makeText(context, text, duration);
    }

    public static CustomToast makeText(Context contextIn, CharSequence text, int length) {
        Context context = contextIn == null ? App2.instance : contextIn;
        cancelCurrent();
        // 66 dp is converted to pixels for the toast's vertical offset from the top.
        int dp = 66;

        int dpToPx = CommonUtilsKt.dpToPx(context, dp);

        context = contextIn == null ? App2.instance : contextIn;

        cancelCurrent();
        currentToast = new CustomToast(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent; the layout must contain a ViewId.message TextView, or setText
        // fails on null.
        View root = inflater.inflate(LayoutRes.common_toast, null);

        TextView tv = root.findViewById(ViewId.message);

        tv.setText(text);

        currentToast.setView(root);
        currentToast.setGravity(Gravity.TOP, 0, dpToPx);
        currentToast.setDuration(length);
        currentToast = currentToast;

        return currentToast;
    }

    /**
     * Same steps as makeText, but with the common_toast_normal layout and a 90 dp top offset.
     */
    public static CustomToast makeNormalText(Context contextIn, CharSequence text, int length) {
        Context context = contextIn == null ? App2.instance : contextIn;
        cancelCurrent();
        currentToast = new CustomToast(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View root = inflater.inflate(LayoutRes.common_toast_normal, null);

        TextView tv = root.findViewById(ViewId.message);

        tv.setText(text);

        currentToast.setView(root);
        currentToast.setGravity(Gravity.TOP, 0, CommonUtilsKt.dpToPx(context, 90));
        currentToast.setDuration(length);

        return currentToast;
    }

}

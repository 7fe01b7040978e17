package com.pelvitix.radio.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.radio.Waits;

/** Finds the shown rows of a list the way a user sees them: by the text on them. */
public final class Rows {
    private Rows() {
    }

    /** Waits until a laid-out row of the list shows the text, and returns that row's view. */
    public static View withText(RecyclerView list, String text) {
        View[] found = new View[1];
        try {
            waitFor(list, text, found);
        } catch (AssertionError e) {
            StringBuilder seen = new StringBuilder();
            for (int i = 0; i < list.getChildCount(); i++) {
                texts(list.getChildAt(i), seen);
            }
            throw new AssertionError(e.getMessage() + "; the list has " + (list.getAdapter() == null ? "no adapter"
                    : list.getAdapter().getItemCount() + " items") + ", " + list.getChildCount() + " rows showing " + seen, e);
        }
        return found[0];
    }

    private static void waitFor(RecyclerView list, String text, View[] found) {
        Waits.until("a row showing \"" + text + "\"", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
    }

    private static void texts(View view, StringBuilder into) {
        if (view instanceof TextView) {
            into.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** The first list in a screen's view tree. */
    public static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = list(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

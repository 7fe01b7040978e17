package com.pelvitix.radio.fragments;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.radio.Waits;

import java.util.ArrayList;
import java.util.List;

/** What the user sees on a screen: the shown texts, and waits on them. */
public final class Screen {
    private Screen() {
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static void waitShown(Activity activity, String... wanted) {
        try {
            waitFor(activity, wanted);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + texts(activity.getWindow().getDecorView()), e);
        }
    }

    private static void waitFor(Activity activity, String... wanted) {
        Waits.until("the screen to show " + String.join(", ", wanted), () -> {
            List<String> shown = texts(activity.getWindow().getDecorView());
            for (String w : wanted) {
                if (!shown.contains(w)) {
                    return false;
                }
            }
            return true;
        });
    }

    public static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view) && view.isShown()) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(find(group.getChildAt(i), type));
            }
        }
        return out;
    }

    /** The innermost shown RecyclerView whose rows include the text. */
    public static RecyclerView listShowing(Activity activity, String text) {
        RecyclerView found = null;
        for (RecyclerView list : find(activity.getWindow().getDecorView(), RecyclerView.class)) {
            if (texts(list).contains(text)) {
                found = list;
            }
        }
        return found;
    }
}

// Stand-in for the unserved NewbieGuide library: shows a guide's pages one after another over
// the activity's content, once per label (the count is kept in shared preferences).
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.app.hubert.guide.model.GuidePage;

import java.util.List;

public class Controller {

    private static final int SHOW_COUNTS = 1;

    private final Activity activity;
    private final String label;
    private final List<GuidePage> guidePages;
    private final SharedPreferences sp;
    private final ViewGroup parentView;
    private boolean showing;
    private int current;
    private GuideLayout currentLayout;

    Controller(Builder builder) {
        this.activity = builder.activity;
        this.label = builder.label;
        this.guidePages = builder.guidePages;
        this.sp = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
        this.parentView = activity.findViewById(android.R.id.content);
    }

    public void show() {
        final int shown = sp.getInt(label, 0);
        if (shown >= SHOW_COUNTS || showing || guidePages.isEmpty()) {
            return;
        }
        showing = true;
        parentView.post(new Runnable() {
            @Override
            public void run() {
                current = 0;
                showPage();
                sp.edit().putInt(label, shown + 1).apply();
            }
        });
    }

    private void showPage() {
        if (activity.isFinishing()) {
            showing = false;
            return;
        }
        currentLayout = new GuideLayout(activity, guidePages.get(current), new Runnable() {
            @Override
            public void run() {
                parentView.removeView(currentLayout);
                currentLayout = null;
                current++;
                if (current < guidePages.size()) {
                    showPage();
                } else {
                    showing = false;
                }
            }
        });
        parentView.addView(currentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}

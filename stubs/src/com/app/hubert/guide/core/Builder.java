// Stand-in for the unserved NewbieGuide library: collects a guide's label and pages.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {

    final Activity activity;
    final Fragment fragment;
    String label;
    final List<GuidePage> guidePages = new ArrayList<>();

    public Builder(Fragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
    }

    /**
     * The guide's name; its show count is kept under it.
     */
    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        guidePages.add(page);
        return this;
    }

    public Controller show() {
        if (TextUtils.isEmpty(label)) {
            throw new IllegalArgumentException("the param 'label' is missing, please call setLabel()");
        }
        if (activity == null) {
            throw new IllegalStateException("activity is null, please make sure that fragment is showing when call NewbieGuide");
        }
        Controller controller = new Controller(this);
        controller.show();
        return controller;
    }
}

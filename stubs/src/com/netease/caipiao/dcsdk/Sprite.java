// Stand-in for the unserved NetEase data-collection SDK: once started it records the pages
// (activities) the user opens, in memory only, skipping the blocked ones.
package com.netease.caipiao.dcsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Sprite {

    private static final Sprite INSTANCE = new Sprite();

    private final Set<String> blockedActivities = new HashSet<>();
    private final List<String> pageViews = new ArrayList<>();
    private Configuration configuration;
    private String channel;

    public static Sprite getInstance() {
        return INSTANCE;
    }

    public synchronized void addBlockedActivity(String simpleName) {
        blockedActivities.add(simpleName);
    }

    public synchronized void setChannel(String channel) {
        this.channel = channel;
    }

    public void startWithConfiguration(Configuration configuration) {
        synchronized (this) {
            boolean first = this.configuration == null;
            this.configuration = configuration;
            if (!first) {
                return;
            }
        }
        Context context = configuration.context != null ? configuration.context.getApplicationContext() : null;
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity activity) {
                    recordPage(activity.getClass().getSimpleName());
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }

    synchronized void recordPage(String name) {
        if (!blockedActivities.contains(name)) {
            pageViews.add(name);
        }
    }

    public synchronized List<String> getPageViews() {
        return new ArrayList<>(pageViews);
    }
}

/*
 * Tracks whether the app is in the foreground by listening to activity lifecycle callbacks. A
 * resume marks the app foreground at once, records the current activity and, on a switch from
 * background, clears notification badges and calls each listener's onForeground. A pause posts a
 * check to the main thread 1500 ms later that flips to background and calls onBackground, unless a
 * resume removed it first. isForeground, isPaused and pendingRunnable are the state these
 * callbacks share. init or getOrInit must run before requireInstance, since only they create and
 * register the instance.
 */
package app.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import lib.app.common.base.App2;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ForegroundDetector implements Application.ActivityLifecycleCallbacks {
    public final static String TAG = ForegroundDetector.class.getName();

    public static ForegroundDetector instance;

    /**
     * isForeground changes to false only inside the delayed pause check, while isPaused simply
     * mirrors the latest pause or resume callback.
     */
    public boolean isForeground = false;
    public boolean isPaused = true;

    /**
     * Held weakly, so getCurrentActivity returns null once the last resumed activity has been
     * collected.
     */
    public static WeakReference<Activity> currentActivity;//当前activity

    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The most recently posted background check, kept so a later pause or resume can cancel it.
     */
    public Runnable pendingRunnable;

    /**
     * A copy-on-write list lets listeners be added while a notification loop is iterating over it.
     */
    public List<ForegroundListener> listeners = new CopyOnWriteArrayList<ForegroundListener>();

    public static ForegroundDetector requireInstance() {
        if (instance == null)
            throw new IllegalStateException("Foreground is not initialised - invoke " +
                    "at least once with parameterised init/get");

        return instance;
    }

    public static ForegroundDetector getOrInit(Application application) {
        if (instance == null)
            init(application);
        return instance;
    }

    /**
     * Creates and registers the detector only when none exists; later calls ignore their argument
     * and return the existing instance.
     */
    public static ForegroundDetector init(Application application) {
        if (instance == null) {
            instance = new ForegroundDetector();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addListener(ForegroundListener listener) {
        listeners.add(listener);
    }

    public Activity getCurrentActivity() {
        return currentActivity != null ? currentActivity.get() : null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        isPaused = true;

        // Drop the earlier pending check so at most one background check is queued.
        if (pendingRunnable != null)
            handler.removeCallbacks(pendingRunnable);

        handler.postDelayed(pendingRunnable = new Runnable() {
            @Override
            public void run() {
                // Example: activity A pauses and activity B resumes 200 ms later; the resume
                // removes this runnable and sets isPaused false, so no background event fires.
                if (isForeground && isPaused) {
                    isForeground = false;
                    for (ForegroundListener l : listeners) {
                        try {
                            l.onBackground();
                        } catch (Exception e) {
                            // a failing listener must not stop the others
                        }
                    }
                }
            }
        }, 1500);
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<Activity>(activity);

        isPaused = false;
        // isForeground starts false, so the very first resume counts as coming from background.
        boolean wasBackground = !isForeground;
        isForeground = true;

        if (pendingRunnable != null)
            handler.removeCallbacks(pendingRunnable);

        // Badge clearing and onForeground run only on a background-to-foreground switch, not on
        // every activity change.
        if (wasBackground) {
            CommonUtilsKt.clearNotificationBadge(App2.instance);
            // 应用恢复到前台，清除通知的小红点
            CommonUtilsKt.getNewsBadgePrefs()
                    .edit()
                    .putInt("badge_count_of_reply", 0)
                    .putInt("badge_count_of_push", 0)
                    .apply();
            for (ForegroundListener l : listeners) {
                try {
                    l.onForeground();
                } catch (Exception e) {
                    // a failing listener must not stop the others
                }
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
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

    public interface ForegroundListener {
        public void onForeground();

        public void onBackground();
    }

}

/*
 * Keeps one installation id per install in the "deviceinfo" preferences, preferring the
 * advertising id and falling back to a random one. fetchInstallId asks Play services for the
 * advertising id, while a timeout task on the same Timer may create a random id first. Both paths
 * take idLock and write only when getId finds no id, so whichever runs first wins. Later reads
 * come from the cached installId field.
 */
package app.installid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelvitix.radio.App;

import java.util.Observer;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;

public class InstallIdManager {

    /**
     * Guards the check-then-write of the id between the fetching thread and the timer task;
     * reentrant, so getOrCreateId can lock again inside a locked block.
     */
    public final ReentrantLock idLock = new ReentrantLock();
    public volatile String installId;
    public SharedPreferences prefs;

    public static InstallIdManager getInstance() {
        return INSTANCE;
    }

    public static InstallIdManager INSTANCE = new InstallIdManager();

    public InstallIdManager() {
        prefs = App.instance.getSharedPreferences("deviceinfo", Context.MODE_PRIVATE);
    }

    @SuppressLint("ApplySharedPref")
    public final String getOrCreateId(SharedPreferences preferences) {
        idLock.lock();
        try {
            String id = preferences.getString("installation.id", null);
            if (null == id) {
                id = "R" + UUID.randomUUID().toString();
                preferences.edit().putString("installation.id", id).commit();
            }
            return id;
        } finally {
            idLock.unlock();
        }
    }

    /**
     * Returns the cached id when it is non-empty; otherwise it rereads the preference, which is
     * still null before any id is stored.
     */
    public synchronized String getId() {
        if (!TextUtils.isEmpty(this.installId)) {
            return this.installId;
        }
        this.installId = prefs.getString("installation.id", null);
        return this.installId;
    }

    /**
     * The observer gets the elapsed milliseconds when result.getId() is stored, "-1" when a generated id
     * is used instead, and nothing when an id already existed.
     */
    public void fetchInstallId(Context context, Observer observer, Timer timer) {
        try {
            long startTime = System.currentTimeMillis();
            // A blocking Play services call; any exception it throws skips straight to the
            // fallback in finally.
            final com.google.android.gms.ads.identifier.AdvertisingIdClient.Info result = com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (result != null) {
                String advertisingId = result.getId();
                // Stores result.getId() only when no id exists, so an id the timeout task already
                // generated is kept.
                idLock.lock();
                try {
                    if (null == this.getId()) {
                        installId = advertisingId;
                        prefs.edit().putString("installation.id", advertisingId).commit();
                        if (observer != null) {
                            // The observer receives the lookup time in milliseconds as a string.
                            observer.update(null, String.valueOf(System.currentTimeMillis() - startTime));
                        }
                    }
                } finally {
                    idLock.unlock();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cancelling the timer stops the timeout task if it has not fired yet. The block below
            // then creates a random id if the lookup failed, returned null, or lost the race.
            timer.cancel();
            idLock.lock();
            try {
                if (null == this.getId()) {
                    installId = getOrCreateId(prefs);
                    if (observer != null) {
                        observer.update(null, "-1");
                    }
                }
            } finally {
                idLock.unlock();
            }
        }
    }
}

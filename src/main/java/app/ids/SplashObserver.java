/*
 * Relays an Observable notification to the splash screen's thread. Each update posts work to the
 * activity's handler that runs setup and reports permissions with the install id and the
 * notification argument (empty when null). The work is skipped if the activity has been destroyed
 * or the global disposables flag is set.
 */
package app.ids;

import com.pelvitix.radio.SplashActivity;

import lib.app.common.base.App2;
import app.installid.InstallIdManager;

import java.util.Observable;
import java.util.Observer;

public class SplashObserver implements Observer {
    public final SplashActivity activity;

    public SplashObserver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable observable, Object o) {
        activity.handler.post(() -> {
            if (!activity.isDestroyed() && !App2.instance.disposables) {
                SplashActivity.runSetUp(activity);
                SplashActivity.reportPermission(activity, InstallIdManager.getInstance().getId(), o != null ? o.toString() : "");
            }
        });
    }

}

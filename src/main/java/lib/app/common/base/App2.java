package lib.app.common.base;

import android.app.Application;
import android.content.Context;

/**
 * Base of the application class. instance holds the running application object; it is set in
 * attachBaseContext, before any ContentProvider or onCreate runs.
 */
public abstract class App2 extends Application {

    public static com.pelvitix.radio.App instance;

    /** Set once init2 has been run, from onCreate or from init. */
    public boolean started;
    /** Read by the push receiver: when false, nothing is done on push SDK callbacks. */
    public boolean pushEnabled = true;
    /** When set, the splash screen skips its setup. */
    public boolean disposables;

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = (com.pelvitix.radio.App) this;
        attachContext(base);
    }

    public abstract void attachContext(Context context);

    /** The full start-up, run once an install id exists. */
    public abstract void init2();

    /**
     * Called from the splash screen once the install id has been obtained: runs init2 if onCreate
     * could not.
     */
    public void init() {
        if (!started) {
            started = true;
            init2();
        }
    }

    /** Called when the plugin bundles are initialized; nothing more to do here. */
    public void onBundlesInitialized() {
    }
}

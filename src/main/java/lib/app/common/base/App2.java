package lib.app.common.base;

import android.app.Application;
import android.content.Context;

/**
 * Base of the application class. Every static field below holds the same running application
 * object; they are set in attachBaseContext, before any ContentProvider or onCreate runs.
 */
public abstract class App2 extends Application {

    public static Application application;
    public static Application App2;
    public static Application App;
    public static Context context;
    public static Context appContext;
    public static Application app;
    public static com.pelvitix.radio.App instance;
    public static com.pelvitix.radio.App inst;

    /** Set once init2 has been run, from onCreate or from init. */
    public boolean started;
    /** Read by the push receiver: when false, nothing is done on push SDK callbacks. */
    public boolean pushEnabled = true;
    /** When set, the splash screen skips its setup. */
    public boolean disposables;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        application = this;
        App2 = this;
        App = this;
        context = this;
        appContext = this;
        app = this;
        instance = (com.pelvitix.radio.App) this;
        inst = instance;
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

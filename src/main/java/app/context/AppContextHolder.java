package app.context;

import android.content.Context;

import lib.app.common.base.App2;

/**
 * 维护 Application Context 的单例对象
 *
 */
public class AppContextHolder {

    /**
     * The holder is created eagerly, but context stays null until setContext is called.
     */
    public static AppContextHolder instance = new AppContextHolder();

    public Context context;

    public static AppContextHolder getInstance() {
        return instance;
    }

    /** The context set with setContext, or the application until then. */
    public static Context getContext() {
        return instance.context != null ? instance.context : App2.instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}

// Stand-in for the unserved apkplug plugin framework: a running framework with its system
// bundle context, in which the bundle manager service is registered at start.
package org.spark.apkplug.framework;

import android.content.Context;
import android.util.Log;

import org.osgi.framework.BundleContext;
import org.spark.apkplug.service.BundleManagerService;

public class FrameworkInstance {

    static final String TAG = "apkplug";

    final PropertyInstance properties;
    final Context context;
    private final SystemBundleContext systemBundleContext;
    volatile boolean logEnabled;

    FrameworkInstance(Context context, PropertyInstance properties) {
        this.properties = properties;
        this.context = context;
        this.logEnabled = properties != null && properties.Debug();
        this.systemBundleContext = new SystemBundleContext(this, context);
        systemBundleContext.registerService(BundleManagerService.class.getName(),
                new BundleManager(this, context), null);
    }

    public BundleContext getSystemBundleContext() {
        return systemBundleContext;
    }

    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    void log(String message) {
        if (logEnabled) {
            Log.d(TAG, message);
        }
    }
}

// Stand-in for the unserved apkplug plugin framework: starts the single framework instance.
package org.spark.apkplug.framework;

import android.content.Context;

public class FrameworkFactory {

    private static final FrameworkFactory INSTANCE = new FrameworkFactory();

    private FrameworkInstance framework;

    public static FrameworkFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the framework once per application (a process has one); later calls return the
     * running instance.
     */
    public synchronized FrameworkInstance start(Context context, PropertyInstance properties) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (framework == null || framework.context != application) {
            framework = new FrameworkInstance(application, properties);
        }
        return framework;
    }

    /**
     * Null until start has run.
     */
    public synchronized FrameworkInstance getFramework() {
        return framework;
    }
}

// Stand-in for the unserved NetEase plugin utilities: look-ups in the plugin framework's
// system bundle context.
package com.netease.tech.plugin.utils;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.spark.apkplug.framework.FrameworkFactory;
import org.spark.apkplug.framework.FrameworkInstance;
import org.spark.apkplug.service.BundleManagerService;

public class PluginUtils {

    /**
     * The service registered under the given name, or null when the framework has not started
     * or nothing is registered under it.
     */
    public static Object getService(String name) {
        FrameworkInstance framework = FrameworkFactory.getInstance().getFramework();
        if (framework == null) {
            return null;
        }
        BundleContext context = framework.getSystemBundleContext();
        if (context == null) {
            return null;
        }
        ServiceReference reference = context.getServiceReference(name);
        return reference != null ? context.getService(reference) : null;
    }

    public static BundleManagerService getBundleManagerService() {
        return (BundleManagerService) getService(BundleManagerService.class.getName());
    }
}

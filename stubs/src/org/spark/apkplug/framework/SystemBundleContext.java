// Stand-in for the unserved apkplug plugin framework: the system bundle context, a registry of
// services by class name. The first registration under a name is the one handed out.
package org.spark.apkplug.framework;

import android.content.Context;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SystemBundleContext implements BundleContext {

    static final class Registration implements ServiceReference {
        final String clazz;
        final Object service;
        final Dictionary properties;

        Registration(String clazz, Object service, Dictionary properties) {
            this.clazz = clazz;
            this.service = service;
            this.properties = properties;
        }
    }

    private final FrameworkInstance framework;
    private final Context context;
    private final Map<String, List<Registration>> services = new HashMap<>();

    SystemBundleContext(FrameworkInstance framework, Context context) {
        this.framework = framework;
        this.context = context;
    }

    @Override
    public Context getAPKContext() {
        return context;
    }

    @Override
    public synchronized ServiceReference registerService(String clazz, Object service, Dictionary properties) {
        if (clazz == null || service == null) {
            throw new IllegalArgumentException("service name and object are required");
        }
        Registration registration = new Registration(clazz, service, properties);
        List<Registration> list = services.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            services.put(clazz, list);
        }
        list.add(registration);
        framework.log("registered " + clazz + " -> " + service.getClass().getName());
        return registration;
    }

    @Override
    public synchronized ServiceReference getServiceReference(String clazz) {
        List<Registration> list = services.get(clazz);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    @Override
    public Object getService(ServiceReference reference) {
        return reference instanceof Registration ? ((Registration) reference).service : null;
    }
}

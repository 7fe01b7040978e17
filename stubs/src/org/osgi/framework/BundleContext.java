// Stand-in for the unserved apkplug copy of org.osgi.framework: the bundle context, with the
// framework's own getAPKContext() (the host application's Context).
package org.osgi.framework;

import android.content.Context;

import java.util.Dictionary;

public interface BundleContext {

    Context getAPKContext();

    ServiceReference registerService(String clazz, Object service, Dictionary properties);

    ServiceReference getServiceReference(String clazz);

    Object getService(ServiceReference reference);
}

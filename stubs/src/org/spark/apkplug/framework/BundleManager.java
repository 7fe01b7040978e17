// Stand-in for the unserved apkplug plugin framework: the bundle manager. It boots the bundles
// named by the start properties and announces the end of the boot with the boot-completed
// broadcast. Plugin APKs themselves are not loaded by this stand-in: listed ones are skipped.
package org.spark.apkplug.framework;

import android.content.Context;
import android.content.Intent;

import org.spark.apkplug.service.AsyncEventListener;
import org.spark.apkplug.service.BundleManagerService;

class BundleManager implements BundleManagerService {

    private final FrameworkInstance framework;
    private final Context context;
    private volatile boolean bootCompleted;

    BundleManager(FrameworkInstance framework, Context context) {
        this.framework = framework;
        this.context = context;
    }

    @Override
    public void init(Context context, AsyncEventListener listener) {
        String[] install = framework.properties != null ? framework.properties.AutoInstall() : null;
        String[] start = framework.properties != null ? framework.properties.AutoStart() : null;
        int total = (install != null ? install.length : 0) + (start != null ? start.length : 0);
        int count = 0;
        if (install != null) {
            for (String bundle : install) {
                framework.log("skipping bundle " + bundle);
                count++;
                if (listener != null) {
                    listener.onProgress(count, total);
                }
            }
        }
        if (start != null) {
            for (String bundle : start) {
                framework.log("skipping bundle " + bundle);
                count++;
                if (listener != null) {
                    listener.onProgress(count, total);
                }
            }
        }
        bootCompleted = true;
        if (listener != null) {
            listener.onFinish(0);
        }
        Context target = context != null ? context : this.context;
        Intent intent = new Intent(ACTION_BOOT_COMPLETED);
        intent.setPackage(target.getPackageName());
        target.sendBroadcast(intent);
        framework.log("boot completed");
    }

    @Override
    public boolean isBootCompleted() {
        return bootCompleted;
    }
}

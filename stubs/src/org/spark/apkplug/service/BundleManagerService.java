// Stand-in for the unserved apkplug plugin framework: boots the installed bundles.
package org.spark.apkplug.service;

import android.content.Context;

public interface BundleManagerService {

    /** Action of the broadcast sent once the boot has completed. */
    String ACTION_BOOT_COMPLETED = "org.spark.apkplugin.INTENT_ACTION_BOOT_COMPLETED";

    void init(Context context, AsyncEventListener listener);

    boolean isBootCompleted();
}

// Stand-in for the unserved NetEase web-container plugin: its bundle activator. Starting it
// keeps the bundle context and registers the JS plugin service there.
package com.netease.plugin.webcontainer;

import com.netease.plugin.webcontainer.jsbridge.service.JSPluginService;
import com.netease.plugin.webcontainer.jsbridge.service.JSPluginServiceImpl;

import org.osgi.framework.BundleContext;

public class MyActivator {

    public void onStart(BundleContext context) {
        BundleContextFactory.getInstance().setBundleContext(context);
        if (context.getServiceReference(JSPluginService.class.getName()) == null) {
            context.registerService(JSPluginService.class.getName(), new JSPluginServiceImpl(), null);
        }
    }
}

// Stand-in for the unserved NetEase web-container plugin: holds the bundle context the
// container was started with and looks its services up there.
package com.netease.plugin.webcontainer;

import com.netease.plugin.webcontainer.jsbridge.service.JSPluginService;
import com.netease.tech.baseservice.AppInfoService;
import com.netease.tech.uibus.UIBusService;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class BundleContextFactory {

    private static final BundleContextFactory INSTANCE = new BundleContextFactory();

    private volatile BundleContext bundleContext;

    public static BundleContextFactory getInstance() {
        return INSTANCE;
    }

    void setBundleContext(BundleContext bundleContext) {
        this.bundleContext = bundleContext;
    }

    public BundleContext getBundleContext() {
        return bundleContext;
    }

    public AppInfoService getAppInfoService() {
        return (AppInfoService) getService(AppInfoService.class.getName());
    }

    public JSPluginService getJSPluginServiceImpl() {
        return (JSPluginService) getService(JSPluginService.class.getName());
    }

    public UIBusService getUIBusService() {
        return (UIBusService) getService(UIBusService.class.getName());
    }

    private Object getService(String name) {
        BundleContext context = bundleContext;
        if (context == null) {
            return null;
        }
        ServiceReference reference = context.getServiceReference(name);
        return reference != null ? context.getService(reference) : null;
    }
}

/*
 * Looks up the JSPluginService and, only when it is present, registers LoginJsPlugin under
 * "account" and ShareJsPlugin under "share", then maps each JavaScript name such as
 * "AFJsApi.account.login" to its plugin method. When the service is missing, nothing is
 * registered.
 */
package app.jsbridge.plugin;

import android.content.Context;

import com.netease.plugin.webcontainer.jsbridge.service.JSPluginService;

import app.common.CommonUtilsKt;

public class JsPluginRegistrar {
    public static void registerPlugins(Context context) {

        JSPluginService jsPluginService = CommonUtilsKt.getService(JSPluginService.class);
        if (jsPluginService != null) {

            jsPluginService.addJSPlugin("account", new LoginJsPlugin());
            jsPluginService.addJsMapping("account", "login", "AFJsApi.account.login", true, true);
            jsPluginService.addJsMapping("account", "onCookieFinished", "AFJsApi.account.onCookieFinished", false, false);

            jsPluginService.addJSPlugin("share", new ShareJsPlugin());
            jsPluginService.addJsMapping("share", "share", "AFJsApi.share.share", true, true);

        }


    }
}

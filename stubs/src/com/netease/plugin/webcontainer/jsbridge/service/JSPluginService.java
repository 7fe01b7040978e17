// Stand-in for the unserved NetEase web-container plugin: the registry of JS bridge plugins.
package com.netease.plugin.webcontainer.jsbridge.service;

import com.netease.plugin.webcontainer.jsbridge.LDJSCallbackContext;
import com.netease.plugin.webcontainer.jsbridge.LDJSParams;
import com.netease.plugin.webcontainer.jsbridge.LDJSPlugin;

import org.json.JSONException;

import java.util.HashMap;

public interface JSPluginService {

    void addJSPlugin(String name, LDJSPlugin plugin);

    /**
     * Maps the JS-side name jsName to the action of the named plugin; the two flags are kept as
     * given.
     */
    void addJsMapping(String pluginName, String action, String jsName, boolean needCallback, boolean async);

    HashMap<String, LDJSPlugin> getJSPlugins();

    /**
     * Runs the plugin action mapped to jsName; false when nothing is mapped or it was not handled.
     */
    boolean execJsApi(String jsName, LDJSParams params, LDJSCallbackContext callbackContext) throws JSONException;
}

// Stand-in for the unserved NetEase web-container plugin: the JS plugin registry. Plugins are
// found by name, JS names by their mapping, and called with the params and callback.
package com.netease.plugin.webcontainer.jsbridge.service;

import com.netease.plugin.webcontainer.jsbridge.LDJSCallbackContext;
import com.netease.plugin.webcontainer.jsbridge.LDJSParams;
import com.netease.plugin.webcontainer.jsbridge.LDJSPlugin;

import org.json.JSONException;

import java.util.HashMap;

public class JSPluginServiceImpl implements JSPluginService {

    static final class Mapping {
        final String pluginName;
        final String action;

        Mapping(String pluginName, String action) {
            this.pluginName = pluginName;
            this.action = action;
        }
    }

    private final HashMap<String, LDJSPlugin> plugins = new HashMap<>();
    private final HashMap<String, Mapping> mappings = new HashMap<>();

    @Override
    public synchronized void addJSPlugin(String name, LDJSPlugin plugin) {
        plugins.put(name, plugin);
    }

    @Override
    public synchronized void addJsMapping(String pluginName, String action, String jsName, boolean needCallback, boolean async) {
        mappings.put(jsName, new Mapping(pluginName, action));
    }

    @Override
    public synchronized HashMap<String, LDJSPlugin> getJSPlugins() {
        return new HashMap<>(plugins);
    }

    @Override
    public boolean execJsApi(String jsName, LDJSParams params, LDJSCallbackContext callbackContext) throws JSONException {
        Mapping mapping;
        LDJSPlugin plugin;
        synchronized (this) {
            mapping = mappings.get(jsName);
            plugin = mapping != null ? plugins.get(mapping.pluginName) : null;
        }
        if (plugin == null) {
            return false;
        }
        return plugin.execute(mapping.action, params, callbackContext);
    }
}

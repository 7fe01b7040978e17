/*
 * Builds a name-keyed registry of plugin entries for one WebView from the plugin map of the
 * container's JS plugin service. WebViewController reads entries and each entry's methods map to
 * turn JS method names into aliases. An entry is added only for a non-null plugin and only when
 * the webview is non-null, so a null webview leaves the registry empty.
 */
package webview.jsbridge;

import android.webkit.WebView;

import com.netease.plugin.webcontainer.BundleContextFactory;
import com.netease.plugin.webcontainer.jsbridge.LDJSPlugin;

import java.util.HashMap;
import java.util.Iterator;

public class JsPluginBridge {
    public class JsMethodEntry {
        //-- 对外暴露的别名--> 是js端接口函数的名字
        public String alias;
    }

    public class JsPluginEntry {
        public String name;
        /**
         * Keyed by JS method name; this constructor adds no methods, so lookups here find nothing
         * until something fills the map.
         */
        public HashMap<String, JsMethodEntry> methods = new HashMap<>();
        /**
         * 这里用service，不用Class类型
         */
        public LDJSPlugin plugin = null;
    }

    public WebView webView = null;
    public HashMap<String, JsPluginEntry> entries;

    public JsPluginBridge(WebView webview) {

        this.entries = new HashMap<>();
        this.webView = webview;

        HashMap<String, LDJSPlugin> jsPlugins = BundleContextFactory.getInstance().getJSPluginServiceImpl().getJSPlugins();
        Iterator<String> iterator = jsPlugins.keySet().iterator();
        while (iterator.hasNext()) {
            String name = iterator.next();
            LDJSPlugin ldjsPlugin = jsPlugins.get(name);
            if (ldjsPlugin != null && null != webView) {
                JsPluginEntry entry = new JsPluginEntry();
                entry.name = name;
                String className = ldjsPlugin.getClass().getName();
                entry.plugin = ldjsPlugin;
                this.entries.put(entry.name, entry);
            }
        }
    }
}

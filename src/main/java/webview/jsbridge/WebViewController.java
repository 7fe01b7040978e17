/*
 * Wraps a WebView with a plugin registry and a JsBridgeHelper, tags its user agent with the app
 * version, sends events into page script, and maps method names to plugin aliases. The constructor
 * creates the registry before the helper.
 */
package webview.jsbridge;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import com.netease.plugin.webcontainer.BundleContextFactory;
import com.netease.tech.baseservice.AppInfoService;

import java.util.Iterator;

@SuppressLint("DefaultLocale")
public class WebViewController {
    public final WebView webView;
    public String userAgent = "";
    public JsBridgeHelper helper = null;
    public JsPluginBridge pluginRegistry = null;

    public WebViewController(WebView webview) {
        this.webView = webview;

        // Fields are still null when the constructor body starts, so both objects are created for
        // every instance, and the helper receives this only after pluginRegistry is set.
        if (pluginRegistry == null) {
            pluginRegistry = new JsPluginBridge(webview);
        }
        if (helper == null) {
            helper = new JsBridgeHelper(this, webview);
        }

        if (webview != null) {
            // userAgent starts as "", so the WebView's current agent is read. Example: agent
            // "Mozilla/5.0" and version "2.3" become "Mozilla/5.0 _MAPP_/2.3"; without
            // AppInfoService, "1.0" is used. Any exception from setting the agent is ignored.
            if (userAgent.equalsIgnoreCase("")) {
                userAgent = this.webView.getSettings().getUserAgentString();
            }

            String version = "1.0";
            AppInfoService appInfoService = BundleContextFactory.getInstance().getAppInfoService();
            if (null != appInfoService) {
                version = appInfoService.getVersion();
            }
            try {
                String newUserAgent = userAgent + " _MAPP_/" + version;
                this.webView.getSettings().setUserAgentString(newUserAgent);
            } catch (Exception e) {
            }
        }
    }

    public void dispatchEvent(String event) {
        // The event is placed inside a single-quoted JavaScript string in a javascript: URL;
        // webView must be non-null here, unlike in the constructor.
        String sendJS = "javascript:mapp.disPatchEvent('" + event + "');";
        this.webView.loadUrl(sendJS);
    }

    /**
     * Scans plugin entries in HashMap iteration order and takes the alias from the first entry
     * whose methods contain the name. A name that no entry holds is returned unchanged, e.g.
     * "share" stays "share".
     */
    public String resolveMethodName(String methodName) {
        String retName = null;
        Iterator<String> iterator = this.pluginRegistry.entries.keySet().iterator();
        while (iterator.hasNext()) {
            JsPluginBridge.JsPluginEntry entry = this.pluginRegistry.entries.get(iterator.next());
            JsPluginBridge.JsMethodEntry methodEntry = entry.methods.get(methodName);
            if (methodEntry == null) {
                continue;
            }
            // 取第一个匹配的插件方法
            retName = entry.methods.get(methodName).alias;
            break;
        }
        if (retName == null) {
            retName = methodName;
        }
        return retName;
    }
}

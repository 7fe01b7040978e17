package webview.jsbridge;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.netease.plugin.webcontainer.BundleContextFactory;
import com.netease.plugin.webcontainer.jsbridge.LDJSCallbackContext;
import com.netease.plugin.webcontainer.jsbridge.LDJSParams;
import com.netease.plugin.webcontainer.jsbridge.service.JSPluginService;

/**
 * Lets the page call the registered JS plugins: _MAPP_.exec("AFJsApi.share.share", "{...}",
 * "onShared") runs the mapped plugin action on the main thread, and the plugin answers by calling
 * the page's function named by the third argument.
 */
public class JsBridgeHelper {
    public final WebViewController controller;
    public final WebView webView;

    public JsBridgeHelper(WebViewController controller, WebView webView) {
        this.controller = controller;
        this.webView = webView;
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(this, "_MAPP_");
        }
    }

    @JavascriptInterface
    public void exec(final String jsName, final String params, final String callback) {
        webView.post(() -> {
            JSPluginService service = BundleContextFactory.getInstance().getJSPluginServiceImpl();
            if (service == null) {
                return;
            }
            try {
                service.execJsApi(jsName, new LDJSParams(params), new LDJSCallbackContext(webView, callback));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}

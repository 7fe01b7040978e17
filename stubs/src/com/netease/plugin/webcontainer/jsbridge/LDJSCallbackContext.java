// Stand-in for the unserved NetEase web-container plugin: answers one JS call by calling the
// page's callback function with the result object.
package com.netease.plugin.webcontainer.jsbridge;

import android.webkit.WebView;

import org.json.JSONObject;

public class LDJSCallbackContext {

    private final WebView webView;
    private final String callbackFunction;

    /**
     * @param callbackFunction name of the page's JS function that receives the result
     */
    public LDJSCallbackContext(WebView webView, String callbackFunction) {
        this.webView = webView;
        this.callbackFunction = callbackFunction;
    }

    public void success(JSONObject result) {
        if (webView == null || callbackFunction == null) {
            return;
        }
        final String script = callbackFunction + "(" + (result != null ? result.toString() : "{}") + ");";
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }
}

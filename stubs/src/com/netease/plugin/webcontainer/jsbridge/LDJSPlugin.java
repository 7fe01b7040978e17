// Stand-in for the unserved NetEase web-container plugin: base class of a JS bridge plugin.
// A subclass handles its actions in execute and passes the others up here.
package com.netease.plugin.webcontainer.jsbridge;

import org.json.JSONException;

public class LDJSPlugin {

    /**
     * Returns whether the action was handled; this base handles none.
     */
    public boolean execute(String action, LDJSParams params, LDJSCallbackContext callbackContext) throws JSONException {
        return false;
    }
}

// Stand-in for the unserved NetEase web-container plugin: the JSON arguments of a JS call.
package com.netease.plugin.webcontainer.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

public class LDJSParams {

    private final JSONObject json;

    public LDJSParams(JSONObject json) {
        this.json = json != null ? json : new JSONObject();
    }

    public LDJSParams(String json) throws JSONException {
        this(json == null || json.isEmpty() ? new JSONObject() : new JSONObject(json));
    }

    /**
     * The value under the key, or null when it is absent or JSON null.
     */
    public Object jsonParamForkey(String key) {
        Object value = json.opt(key);
        return value == JSONObject.NULL ? null : value;
    }
}

package app.jsbridge.plugin;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.DialogHelper;

import com.netease.plugin.webcontainer.BundleContextFactory;
import com.netease.plugin.webcontainer.jsbridge.LDJSCallbackContext;
import com.netease.plugin.webcontainer.jsbridge.LDJSParams;
import com.netease.plugin.webcontainer.jsbridge.LDJSPlugin;
import com.netease.tech.uibus.UIRouter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;

public class ShareJsPlugin extends LDJSPlugin {

    public BroadcastReceiver receiver;
    public LDJSCallbackContext callback;

    /**
     * URL-encodes a query value as UTF-8 form data, so "a b&c" becomes "a+b%26c". A null value, or
     * the encoding error the signature requires callers to handle, gives an empty string.
     */
    public final String urlEncode(String url) {
        if (url == null) {
            return "";
        }

        try {
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    @Override
    public boolean execute(String methodName, LDJSParams params, LDJSCallbackContext callbackContext) throws JSONException {
        if ("share".equals(methodName)) {
            // Drops any receiver left from an earlier share, so a new call replaces the old wait.
            if (receiver != null) {
                try {
                    LocalBroadcastManager.getInstance(BundleContextFactory.getInstance().getBundleContext().getAPKContext().getApplicationContext()).unregisterReceiver(receiver);
                } catch (Exception e) {
                }
                receiver = null;
            }
            // Without a UI bus no share screen can open, so nothing is registered to wait for it.
            UIRouter bus = BundleContextFactory.getInstance().getUIBusService();
            if (bus == null) {
                return false;
            }

            // The callback is stored only after the bus check, so a refused call never leaves a
            // callback waiting.
            callback = callbackContext;

            // The receiver is registered before the share screen opens, so a result broadcast sent
            // right away is not missed.
            receiver = new ShareResultReceiver(this);
            LocalBroadcastManager.getInstance(BundleContextFactory.getInstance().getBundleContext().getAPKContext().getApplicationContext()).registerReceiver(receiver, new IntentFilter("com.pelvitix.radio.ACTION_SHARE"));

            String imageUrl = (String) params.jsonParamForkey("imageUrl");
            String linkUrl = (String) params.jsonParamForkey("linkUrl");
            String description = (String) params.jsonParamForkey("text");

            String quote = (String) params.jsonParamForkey("quote");
            String hashtag = (String) params.jsonParamForkey("hashtag");
            String type = (String) params.jsonParamForkey("type");
            // All six parameters are always written. A missing value gives an empty pair such as
            // "&quote=", and each value is encoded so that characters like '&' cannot split the
            // query.
            String url = DialogHelper.newStringBuilder("soundi://share?imageUrl=")
                    .append(urlEncode(imageUrl))
                    .append("&linkUrl=")
                    .append(urlEncode(linkUrl))
                    .append("&text=")
                    .append(urlEncode(description))
                    .append("&quote=")
                    .append(urlEncode(quote))
                    .append("&hashtag=")
                    .append(urlEncode(hashtag))
                    .append("&type=")
                    .append(urlEncode(type))
                    .toString();
            bus.openUri(url, null);
            return true;
        }
        return super.execute(methodName, params, callbackContext);
    }
}

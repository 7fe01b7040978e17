/*
 * Sends the share outcome back to the web page when the share broadcast arrives. It unregisters
 * itself after the first delivery and copies the intent's extras into a JSON reply through the
 * plugin's pending callback.
 */
package app.jsbridge.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareResultReceiver extends BroadcastReceiver {

    public final ShareJsPlugin plugin;
    public boolean handled;


    public ShareResultReceiver(ShareJsPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (handled) {
            return;
        }
        // This is set before any other work, so a second broadcast reaching this instance returns
        // at once.
        handled = true;

        if (context != null) {
            try {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The "result" extra and the "packagename" extra are copied under the keys "result" and
        // "packageName". An extra that is missing or empty is omitted, so a bare broadcast answers
        // with {}.
        String res = intent.getStringExtra("result");
        String packagename = intent.getStringExtra("packagename");
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(res)) {
                jsonObject.put("result", res);
            }
            if (!TextUtils.isEmpty(packagename)) {
                jsonObject.put("packageName", packagename);
            }

            // The reply is sent only if a callback is pending, and the callback is cleared
            // afterwards so it fires once.
            if (plugin.callback != null) {
                plugin.callback.success(jsonObject);
                plugin.callback = null;
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

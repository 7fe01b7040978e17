/*
 * Delivers the login result to the web page once the login-finished broadcast arrives. It
 * unregisters itself, checks the plugin's stored callbacks, and sends back a JSON object with
 * "result" and "token".
 */
package app.jsbridge.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.account.login.AccountHelper;

import org.json.JSONObject;

public class LoginResultReceiver extends BroadcastReceiver {

    public final LoginJsPlugin plugin;
    public boolean handled;

    public LoginResultReceiver(LoginJsPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The handled flag makes a second delivery to this instance do nothing, so the page gets
        // at most one reply.
        if (handled) {
            return;
        }
        handled = true;

        if (context != null) {
            try {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Without a live weak reference and a non-null callback there is no page to answer, so the
        // result is dropped.
        if (plugin.callbackRef == null || plugin.callbackRef.get() == null || plugin.callback == null) {
            return;
        }
        // The result is always "ok". The token is the current user id and is left out when it is
        // empty, for example when no user is logged in.
        String responseMessage = "ok";

        String contact = AccountHelper.getInstance().getUserId();
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(responseMessage)) {
                jsonObject.put("result", responseMessage);
            }
            if (!TextUtils.isEmpty(contact)) {
                jsonObject.put("token", contact);
            }


            plugin.callback.success(jsonObject);
            // The callback is cleared after success so a later receiver cannot answer the same
            // call again.
            plugin.callback = null;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

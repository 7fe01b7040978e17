/*
 * Handles the JavaScript "login" call by opening the login screen through the UI router and
 * waiting for a local login-finished broadcast. The public callback, callbackRef and receiver
 * fields are shared with LoginResultReceiver, which reads them when the broadcast arrives and
 * replies to the page. Any other method name is passed to the base plugin.
 */
package app.jsbridge.plugin;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.netease.plugin.webcontainer.BundleContextFactory;
import com.netease.plugin.webcontainer.jsbridge.LDJSCallbackContext;
import com.netease.plugin.webcontainer.jsbridge.LDJSParams;
import com.netease.plugin.webcontainer.jsbridge.LDJSPlugin;
import com.netease.tech.uibus.UIRouter;

import java.lang.ref.WeakReference;

import org.json.JSONException;

public class LoginJsPlugin extends LDJSPlugin {

    public BroadcastReceiver receiver;
    public LDJSCallbackContext callback;
    public WeakReference<LDJSCallbackContext> callbackRef;


    @Override
    public boolean execute(String methodName, LDJSParams params, LDJSCallbackContext callbackContext) throws JSONException {
        if ("login".equals(methodName)) {
            callback = callbackContext;
            // A receiver left over from an earlier login call is unregistered first, so only the
            // latest call waits for the broadcast.
            if (receiver != null) {
                try {
                    LocalBroadcastManager
                            .getInstance(BundleContextFactory.getInstance()
                                    .getBundleContext()
                                    .getAPKContext()
                                    .getApplicationContext())
                            .unregisterReceiver(receiver);
                } catch (Exception e) {
                }
                receiver = null;
            }

            // The login screen opens only when a UI bus exists, but the receiver below is
            // registered either way.
            UIRouter bus = BundleContextFactory.getInstance().getUIBusService();
            if (bus != null) {
                bus.openUri("soundi://login", null);
            }
            callbackRef = null;
            // LoginResultReceiver replies only if this weak reference and the strong callback
            // field both still point to a context, so both must be set before the broadcast can
            // arrive.
            callbackRef = new WeakReference<>(callbackContext);

            // The receiver is registered on the application context's LocalBroadcastManager, the
            // same one that is used to unregister it above.
            receiver = new LoginResultReceiver(this);
            LocalBroadcastManager
                    .getInstance(BundleContextFactory.getInstance()
                            .getBundleContext()
                            .getAPKContext()
                            .getApplicationContext())
                    .registerReceiver(receiver, new IntentFilter("com.pelvitix.radio.ACTION_LOGIN_FINISH"));
            return true;
        }
        return super.execute(methodName, params, callbackContext);
    }
}

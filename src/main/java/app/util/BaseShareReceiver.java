/*
 * Base for receivers that keep their own context and an IntentFilter, which starts empty, along
 * with a registered flag for subclasses to track.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public abstract class BaseShareReceiver extends BroadcastReceiver {

    public Context context;
    public IntentFilter intentFilter = new IntentFilter();
    public boolean registered;

    public BaseShareReceiver(Context context) {
        this.context = context;
    }
}

/*
 * Saves a string of push message ids in a private preferences file, opening the preferences lazily
 * on the first save. Passing null deletes the stored value instead of writing it.
 */
package app.push;

import android.content.Context;
import android.content.SharedPreferences;

import lib.app.common.base.App2;

public class PushCacheStore {

    public SharedPreferences preferences;
    public void saveMessageIds(String ids) {
        if (null == preferences) {
            preferences = App2.instance.getSharedPreferences("push_cache", Context.MODE_PRIVATE);
        }
        if (null == ids) {
            preferences.edit().remove("push_msg_ids").apply();
        } else {
            preferences.edit().putString("push_msg_ids", ids).apply();
        }
    }
}

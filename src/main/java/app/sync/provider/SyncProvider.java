package app.sync.provider;

import android.content.Context;

/**
 * Authority of the sync content provider, "<package>.sync".
 */
public class SyncProvider {

    public static String authority;

    public static void initAuthority(Context context) {
        authority = context.getPackageName() + ".sync";
    }
}

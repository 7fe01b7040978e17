package app.sync.provider;

import android.content.Context;

import com.pelvitix.account.account.StubProvider;

import app.resources.StringIds;

/**
 * The keep-alive sync's provider: declared in the manifest so the system starts the app's process
 * for it; like the account's StubProvider it holds no data, under its own authority,
 * @string/daemon_account_auth_provider.
 */
public class SyncProvider extends StubProvider {

    public static String authority;

    public static void initAuthority(Context context) {
        authority = context.getString(StringIds.daemon_account_auth_provider);
    }

    @Override
    public boolean onCreate() {
        if (authority == null) {
            initAuthority(getContext());
        }
        return true;
    }
}

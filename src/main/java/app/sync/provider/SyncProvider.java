package app.sync.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Nullable;

import app.resources.StringIds;

/**
 * The keep-alive sync's provider: declared in the manifest so the system starts the app's process
 * for it; it holds no data. Its authority is @string/daemon_account_auth_provider.
 */
public class SyncProvider extends ContentProvider {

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

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

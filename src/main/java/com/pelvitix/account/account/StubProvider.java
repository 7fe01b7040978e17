/*
 * Content provider whose one real job is to publish a content URI, built from a string-resource
 * authority, in static fields that the sync adapter reads when it notifies observers; every data
 * operation returns null or zero, so nothing is stored or queried.
 */
package com.pelvitix.account.account;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Nullable;

import app.resources.StringIds;
import app.support.text.util.StringHelper;

// it is a dummy provider required by Android sync manager, though it does nothing
public class StubProvider extends ContentProvider {
    public static Uri contentUri;
    public static String authority;

    public static void initAuthority(Context context) {
        authority = context.getString(StringIds.content_provider_authority);
        contentUri = Uri.parse(StringHelper.startBuilder("content://").append(authority).append("/data").toString());
    }

    @Override
    public boolean onCreate() {
        // The statics belong to the whole process, so a value set by an earlier initAuthority call
        // is kept rather than rebuilt.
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

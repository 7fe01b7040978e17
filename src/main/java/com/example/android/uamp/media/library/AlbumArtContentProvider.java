package com.example.android.uamp.media.library;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 封面图片内容提供
 */
public final class AlbumArtContentProvider extends ContentProvider {
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(mode, "mode");
        Context context = getContext();
        // Without a context there is no cache directory to check, so nothing is opened.
        if (context == null) {
            return null;
        }
        Intrinsics.checkNotNullExpressionValue(context, "this.context ?: return null");
        // Canonical form resolves ".." and symbolic links before the prefix check, so such paths
        // cannot leave the cache.
        File file = canonicalFile(new File(uri.getPath()), uri.getPath());
        if (file.exists()) {
            File cacheDir = context.getCacheDir();
            Intrinsics.checkNotNullExpressionValue(cacheDir, "context.cacheDir");
            cacheDir = canonicalFile(cacheDir, uri.getPath());
            String cachePath = cacheDir.getPath();
            String filePath = file.getPath();
            Intrinsics.checkNotNullExpressionValue(filePath, "file.path");
            Intrinsics.checkNotNullExpressionValue(cachePath, "cachePath");
            // 只允许打开缓存目录下的文件
            String prefix = cachePath.endsWith(File.separator) ? cachePath : cachePath + File.separator;
            if (filePath.startsWith(prefix)) {
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            }
            // Existing files outside the cache get no message; missing files report their path.
            throw new FileNotFoundException();
        }
        throw new FileNotFoundException(uri.getPath());
    }

    /**
     * Turns an IOException into FileNotFoundException so openFile keeps its declared exception.
     */
    private static File canonicalFile(File file, String name) throws FileNotFoundException {
        try {
            return file.getCanonicalFile();
        } catch (IOException e) {
            throw new FileNotFoundException(name);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }
}

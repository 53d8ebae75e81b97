/*
 * Read-only in effect: only openAssetFile returns data, and the query, insert, update and delete
 * calls return null or 0. The URI's path segments are joined into an asset path, and any asset
 * read failure is reported as FileNotFoundException.
 */
package com.mivorio.dev689035.app711465.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Serves the app's assets to other apps, such as a share target: the URI's path names the asset.
 */
public class FileAssetProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // There is nothing to prepare, because assets are opened on each request.
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        try {
            // Example: a path with the segments Gallery116239 and photo_1.jpg opens the asset
            // "Gallery116239/photo_1.jpg". openFd only works for assets stored uncompressed in the
            // package; a compressed asset fails here.
            return getContext().getAssets().openFd(TextUtils.join("/", uri.getPathSegments()));
        } catch (IOException e) {
            // openAssetFile may only throw FileNotFoundException, so the IOException becomes its
            // cause, which keeps the original reason in the stack trace.
            FileNotFoundException notFound = new FileNotFoundException(uri.toString());
            notFound.initCause(e);
            throw notFound;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No cursor is offered, so clients can only open the asset itself.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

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

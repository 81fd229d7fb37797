/*
 * Wraps ContentResolver calls for one content URI that each subclass names through getContentUri.
 * The query, insert, bulkInsert and update helpers target that URI, while delete takes its URI
 * from the caller. The Context given at construction is kept for every later call.
 */
package com.lorrevel.base.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * Base of the table helpers; every operation goes through the ContentResolver, so loaders on the
 * content URI see the changes.
 */
public abstract class BaseDatabase {

    private Context mContext;

    public BaseDatabase(Context context) {
        mContext = context;
    }

    protected abstract Uri getContentUri();

    protected Context getContext() {
        return mContext;
    }

    /**
     * Unlike the other helpers, the target URI is passed in, so a caller can delete through a row
     * URI or another URI; the result is the resolver's count of deleted rows.
     */
    protected int delete(Uri uri, String selection, String[] selectionArgs) {
        return mContext.getContentResolver().delete(uri, selection, selectionArgs);
    }

    protected int update(ContentValues values, String selection, String[] selectionArgs) {
        return mContext.getContentResolver().update(getContentUri(), values, selection,
                selectionArgs);
    }

    /**
     * Never null: an empty cursor when the provider gives none.
     */
    protected Cursor query(String[] projection, String selection, String[] selectionArgs,
                           String sortOrder) {
        Cursor cursor = mContext.getContentResolver().query(getContentUri(), projection,
                selection, selectionArgs, sortOrder);
        // A MatrixCursor with no columns has no rows, so callers can loop on moveToNext without a
        // null check.
        return cursor != null ? cursor : new MatrixCursor(new String[0]);
    }

    protected Uri insert(ContentValues values) {
        return mContext.getContentResolver().insert(getContentUri(), values);
    }

    protected int bulkInsert(ContentValues[] values) {
        return mContext.getContentResolver().bulkInsert(getContentUri(), values);
    }
}

/*
 * Exposes the note, history and hot SQLite tables through content URIs, all served by one static
 * NoteDbOpenHelper created in onCreate. Each call turns its URI into a table name via getTable and
 * runs the SQL. Writes then call notifyChange, so cursors registered by query on the same URI see
 * the change. Writes hold WRITE_LOCK while touching the database and notify after releasing it.
 */
package com.lorrevel.enote.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.lorrevel.enote.database.HistoryDatabase;
import com.lorrevel.enote.database.HotDatabase;
import com.lorrevel.enote.database.NoteDatabase;
import com.lorrevel.enote.database.NoteDbOpenHelper;

/**
 * Serves the note, history and hot tables; the last path segment of a URI names the table.
 */
public class DataProvider extends ContentProvider {

    private static final String AUTHORITY = "com.lorrevel.enote.provider";

    public static final Uri CONTENT_URI_NOTE =
            Uri.parse("content://" + AUTHORITY + "/" + NoteDatabase.NoteTable.TABLE_NAME);
    public static final Uri CONTENT_URI_HISTORY =
            Uri.parse("content://" + AUTHORITY + "/" + HistoryDatabase.ProductLabelTable.TABLE_NAME);
    public static final Uri CONTENT_URI_HOT =
            Uri.parse("content://" + AUTHORITY + "/" + HotDatabase.ProductLabelTable.TABLE_NAME);

    /**
     * Lock for every write, shared with the table helpers' direct deletes.
     */
    public static final Object WRITE_LOCK = new Object();

    private static NoteDbOpenHelper mDbHelper;

    /**
     * Returns null until the system has called onCreate.
     */
    public static NoteDbOpenHelper getDbHelper() {
        return mDbHelper;
    }

    @Override
    public boolean onCreate() {
        mDbHelper = new NoteDbOpenHelper(getContext());
        return true;
    }

    /**
     * Only the three known table names pass, so no other text from a URI ever reaches SQLite as a
     * table name; anything else throws IllegalArgumentException before the database is opened.
     */
    private static String getTable(Uri uri) {
        String table = uri.getLastPathSegment();
        if (NoteDatabase.NoteTable.TABLE_NAME.equals(table)
                || HistoryDatabase.ProductLabelTable.TABLE_NAME.equals(table)
                || HotDatabase.ProductLabelTable.TABLE_NAME.equals(table)) {
            return table;
        }
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // sortOrder goes in verbatim: callers may append a limit to it.
        Cursor cursor = mDbHelper.getReadableDatabase().query(getTable(uri), projection,
                selection, selectionArgs, null, null, sortOrder);
        // Registers the cursor with the request URI, so a later notifyChange on that same URI
        // marks it for requery.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id;
        synchronized (WRITE_LOCK) {
            // SQLiteDatabase.insert returns -1 on failure instead of throwing, and that id ends up
            // in the returned URI.
            id = mDbHelper.getWritableDatabase().insert(getTable(uri), null, values);
        }
        notifyChange(uri);
        return ContentUris.withAppendedId(uri, id);
    }

    /**
     * All rows in one transaction.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // Resolved outside the lock, so an unknown URI fails before any transaction starts.
        String table = getTable(uri);
        synchronized (WRITE_LOCK) {
            SQLiteDatabase db = mDbHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                for (ContentValues value : values) {
                    db.insert(table, null, value);
                }
                // Without this call endTransaction rolls back every row; a failed single insert
                // returns -1 rather than throwing, so it does not stop the commit.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        notifyChange(uri);
        // The count is the length of the array passed in; an empty array still notifies and
        // returns 0.
        return values.length;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count;
        synchronized (WRITE_LOCK) {
            // A null selection deletes every row of the table.
            count = mDbHelper.getWritableDatabase().delete(getTable(uri), selection, selectionArgs);
        }
        notifyChange(uri);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count;
        synchronized (WRITE_LOCK) {
            count = mDbHelper.getWritableDatabase().update(getTable(uri), values, selection,
                    selectionArgs);
        }
        notifyChange(uri);
        return count;
    }
}

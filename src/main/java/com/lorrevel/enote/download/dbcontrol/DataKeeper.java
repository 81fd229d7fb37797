/*
 * Stores one SQLite row per user and task, holding a download's url, file name, path and byte
 * counts, keyed by userId and taskId together. saveDownLoadInfo replaces any row with the same
 * key, so it serves both the first insert and each progress update. getUserDownLoadInfo reads back
 * all rows of one user, and deleteDownLoadInfo removes a single row.
 */
package com.lorrevel.enote.download.dbcontrol;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorrevel.enote.download.dbcontrol.bean.SQLDownLoadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the state of unfinished downloads, one row per user and task
 */
public class DataKeeper extends SQLiteOpenHelper {

    private static final String DB_NAME = "enote_download.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_NAME = "downloadinfo";

    public DataKeeper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite key is what lets CONFLICT_REPLACE overwrite a task's row instead of adding
        // another. The same task id under two users gives two rows.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (taskId TEXT NOT NULL, userId TEXT NOT NULL, url TEXT, "
                + "fileName TEXT, filePath TEXT, fileSize INTEGER, downloadSize INTEGER, PRIMARY KEY (userId, taskId))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Inserts or replaces the row of this task
     */
    public void saveDownLoadInfo(SQLDownLoadInfo info) {
        ContentValues values = new ContentValues();
        values.put("taskId", info.getTaskId());
        values.put("userId", info.getUserId());
        values.put("url", info.getUrl());
        values.put("fileName", info.getFileName());
        values.put("filePath", info.getFilePath());
        values.put("fileSize", info.getFileSize());
        values.put("downloadSize", info.getDownloadSize());
        // The replace writes every column from info each time, so all fields must be set, not only
        // the changed sizes.
        getWritableDatabase().insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<SQLDownLoadInfo> getUserDownLoadInfo(String userId) {
        List<SQLDownLoadInfo> list = new ArrayList<SQLDownLoadInfo>();
        // No order is requested, so rows come back in whatever order SQLite returns them.
        Cursor cursor = getReadableDatabase().query(TABLE_NAME, null, "userId = ?", new String[]{userId},
                null, null, null);
        try {
            // A user with no rows gets an empty list, not null.
            while (cursor.moveToNext()) {
                SQLDownLoadInfo info = new SQLDownLoadInfo();
                info.setTaskId(cursor.getString(cursor.getColumnIndex("taskId")));
                info.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
                info.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                info.setFileName(cursor.getString(cursor.getColumnIndex("fileName")));
                info.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
                info.setFileSize(cursor.getLong(cursor.getColumnIndex("fileSize")));
                info.setDownloadSize(cursor.getLong(cursor.getColumnIndex("downloadSize")));
                list.add(info);
            }
        } finally {
            // Closed in finally, so the cursor is released even when reading a column throws.
            cursor.close();
        }
        return list;
    }

    public void deleteDownLoadInfo(String userId, String taskId) {
        getWritableDatabase().delete(TABLE_NAME, "userId = ? AND taskId = ?", new String[]{userId, taskId});
    }
}

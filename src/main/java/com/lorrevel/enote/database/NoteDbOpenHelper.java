/*
 * Opens the app's SQLite file and creates the note, history and hot tables the first time the file
 * is made. The version stays at 1 and onUpgrade is empty, so raising the version changes no schema
 * unless upgrade code is added.
 */
package com.lorrevel.enote.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite
 * 
 */
public class NoteDbOpenHelper extends SQLiteOpenHelper {

	private static final String DB_NAME="ycii_note.db";

	private static final int DB_VERSION=1;

	public NoteDbOpenHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// onCreate runs only when the database file does not yet exist, so a table added here does
		// not reach existing installs.
		NoteDatabase.NoteTable.TABLE.create(db);
		HistoryDatabase.ProductLabelTable.TABLE.create(db);
		HotDatabase.ProductLabelTable.TABLE.create(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}


}

/*
 * Stores notes in the "note" table, scoped to the signed-in user. getContentValues writes the
 * note's id, name, times and JSON copy, and takes the author from UserManager at write time.
 * getCursorLoader() filters on that same user id, so notes written under another login are hidden.
 * DayNote.fromCursor later reads the id and json columns from these rows. deleteAll works directly
 * on the shared helper database under the provider write lock.
 */
package com.lorrevel.enote.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;
import android.support.v4.content.CursorLoader;

import com.lorrevel.base.db.BaseDatabase;
import com.lorrevel.base.db.Column;
import com.lorrevel.base.db.SQLiteTable;
import com.lorrevel.enote.entity.Note;
import com.lorrevel.enote.globals.UserManager;
import com.lorrevel.enote.provider.DataProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔记
 * 
 */
public class NoteDatabase extends BaseDatabase{
	
	public NoteDatabase(Context context) {
		super(context);
	}
	
	@Override
	protected Uri getContentUri() {
		return DataProvider.CONTENT_URI_NOTE;
	}

	/**
	 * Delete Item
	 * @param id
	 * @return
	 */
	public int delete(String id){
		// Deletes by note id for every author, since no author filter is added.
		return delete(getContentUri(),NoteTable.ID+"= ?",new String[]{id});
	}

	/**
	 * 验证是非存在数据
	 * @param noteId
	 * @return
	 */
	public int isExist(String noteId){
		// Counts rows with this id across all authors; callers can use it to choose between insert
		// and update.
		Cursor cursor=query(null, NoteTable.ID+"= ?",new String[]{noteId},null);
		int count=cursor.getCount();
		cursor.close();
		return count;
	}

	/**
	 * 更新数据
	 * @param note
	 * @return
	 */
	public int update(Note note){
		ContentValues values=getContentValues(note);
		// Also rewrites author to the current user, because getContentValues always sets it.
		return update(values, NoteTable.ID + " = ?", new String[]{note.getNoteId()});
	}

	/**
	 * 插入数据
	 * @param note
	 */
	public void insert(Note note){
		// No duplicate check, so inserting an id already present leaves two rows.
		insert(getContentValues(note));
	}
	
	/**
	 * Every row in the batch is stamped with the current user id as author.
	 */
	public void bulkInsert(List<Note> notes) {
		ArrayList<ContentValues> contentValues = new ArrayList<ContentValues>();
		for (Note note : notes) {
			ContentValues values = getContentValues(note);
			contentValues.add(values);
		}
		ContentValues[] rows = new ContentValues[contentValues.size()];
		bulkInsert(contentValues.toArray(rows));
	}

	/**
	  * Delete All Data
	  * @return
	  */
	public int deleteAll(){
		// Removes the notes of every user, not only the current one.
		synchronized(DataProvider.WRITE_LOCK) {
			NoteDbOpenHelper dbHelper=DataProvider.getDbHelper();
			SQLiteDatabase db=dbHelper.getWritableDatabase();
			int result=db.delete(NoteTable.TABLE_NAME, null, null);
			return result;
		}
	}

	public CursorLoader getCursorLoader(){
		// Compares author as text via String.valueOf. Ties on create_time fall back to
		// record_time, so for two notes both created at 100 with record times 5 and 9, the one
		// with 9 comes first.
		return new CursorLoader(getContext(), getContentUri(), null, NoteTable.AUTHOR+"= ?", new String[]{String.valueOf(UserManager.getInstance().getUserId())}, NoteTable.CREATE_TIME+" DESC,"+NoteTable.RECORD_TIME+" DESC");
	}

	public CursorLoader getCursorLoader(String noteId){
		// A null projection returns all columns, and no ordering is given because one row is
		// expected per id.
		return new CursorLoader(getContext(), getContentUri(), null, NoteTable.ID+"= ?", new String[]{noteId}, null);
	}

	/**
	 * 实体转ContentValues
	 */
	private ContentValues getContentValues(Note note){
		ContentValues values=new ContentValues();
		values.put(NoteTable.ID, note.getNoteId());
		values.put(NoteTable.NAME, note.getName());
		values.put(NoteTable.CREATE_TIME, note.getCreateTime());
		values.put(NoteTable.RECORD_TIME, note.getRecordTime());
		// The author comes from the session, not from the Note, so it changes if a different user
		// saves the same note.
		values.put(NoteTable.AUTHOR, UserManager.getInstance().getUserId());
		values.put(NoteTable.JSON,note.toJson());
		return values;
	}

	public static final class NoteTable implements BaseColumns {

		private NoteTable(){}

		public static final String TABLE_NAME="note";

		public static final String ID="id";

		public static final String NAME="name";

		public static final String RECORD_TIME="record_time";

		public static final String CREATE_TIME="create_time";

		public static final String AUTHOR="author";

		public static final String JSON="json";


		/**
		 * Declares the columns NoteDbOpenHelper creates; the filter and sort columns above must
		 * match these names.
		 */
		public static final SQLiteTable TABLE=new SQLiteTable(TABLE_NAME)
				  .addColumn(ID, Column.DataType.TEXT)
				  .addColumn(RECORD_TIME, Column.DataType.INTEGER)
				  .addColumn(CREATE_TIME,Column.DataType.INTEGER)
				  .addColumn(NAME,Column.DataType.TEXT)
				  .addColumn(AUTHOR,Column.DataType.TEXT)
				  .addColumn(JSON,Column.DataType.TEXT);
	}
}

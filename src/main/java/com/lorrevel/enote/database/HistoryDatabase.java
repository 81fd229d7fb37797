/*
 * Keeps the product labels a user has viewed in the "history" table, reached through the
 * provider's history URI. getContentValues flattens each ProductLabel into columns plus a full
 * JSON copy and stamps it with the current time. insert removes any earlier row for the same
 * goodId first, so a revisited product comes back as the newest entry, and getCursorLoader reads
 * rows newest first. deleteAll skips the URI and deletes directly on the shared helper's writable
 * database under the provider's write lock. ProductLabelTable holds the column names and the
 * schema that NoteDbOpenHelper creates.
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
import com.lorrevel.enote.entity.ProductLabel;
import com.lorrevel.enote.provider.DataProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览历史
 * 
 */
public class HistoryDatabase extends BaseDatabase{
	
	public HistoryDatabase(Context context) {
		super(context);
	}
	
	@Override
	protected Uri getContentUri() {
		return DataProvider.CONTENT_URI_HISTORY;
	}

	/**
	 * Delete Item
	 * @param id
	 * @return
	 */
	public int delete(String id){
		// The "= ?" placeholder binds id as an argument rather than splicing it into the SQL. The
		// return value is the inherited delete's row count.
		return delete(getContentUri(),ProductLabelTable.ID+"= ?",new String[]{id});
	}

	/**
	 * 验证是非存在数据
	 * @param goodId
	 * @return
	 */
	public int isExist(String goodId){
		// Returns the number of rows with this goodId, not a boolean, so callers test it with > 0.
		// The cursor is closed before returning.
		Cursor cursor=query(null, ProductLabelTable.ID + "= ?",new String[]{goodId},null);
		int count=cursor.getCount();
		cursor.close();
		return count;
	}

	/**
	 * 更新数据
	 * @param productLabel
	 * @return
	 */
	public int update(ProductLabel productLabel){
		ContentValues values=getContentValues(productLabel);
		// Every column is rewritten, and because getContentValues stamps the current time, an
		// update also moves the row to the top of the newest-first loader.
		return update(values, ProductLabelTable.ID + " = ?", new String[]{productLabel.getGoodId()});

	}

	/**
	 * 插入数据，已存在的先删除
	 * @param productLabel
	 */
	public void insert(ProductLabel productLabel){
		// Deleting before inserting keeps at most one row per goodId when writes go through this
		// method. The product re-enters with a fresh createTime.
		int result=isExist(productLabel.getGoodId());
		if(result>0){
			delete(productLabel.getGoodId());
		}
		insert(getContentValues(productLabel));
	}
	
	/**
	 * There is no existence check here, so a goodId already in the table ends up twice. Each row's
	 * createTime is taken as it is converted, so rows in one batch can differ by a few
	 * milliseconds.
	 */
	public void bulkInsert(List<ProductLabel> productLabels) {
		ArrayList<ContentValues> contentValues = new ArrayList<ContentValues>();
		for (ProductLabel label : productLabels) {
			ContentValues values = getContentValues(label);
			contentValues.add(values);
		}
		// toArray fills this pre-sized array and returns it; an empty list gives a zero-length
		// array.
		ContentValues[] rows = new ContentValues[contentValues.size()];
		bulkInsert(contentValues.toArray(rows));
	}

	/**
	  * Delete All Data
	  * @return
	  */
	public int deleteAll(){
		// Writes that synchronize on the same WRITE_LOCK cannot interleave with this direct
		// delete. A null where-clause removes every row, and the number removed is returned.
		synchronized(DataProvider.WRITE_LOCK) {
			NoteDbOpenHelper dbHelper=DataProvider.getDbHelper();
			SQLiteDatabase db=dbHelper.getWritableDatabase();
			int result=db.delete(ProductLabelTable.TABLE_NAME, null, null);
			return result;
		}
	}

	public CursorLoader getCursorLoader(){
		// The "limit 0,10" appended to the sort order limits the result to the ten newest rows.
		return new CursorLoader(getContext(), getContentUri(), null, null, null, ProductLabelTable.CREATE_TIME+" DESC limit 0,10");
	}

	/**
	 * 实体转ContentValues
	 */
	private ContentValues getContentValues(ProductLabel productLabel){
		ContentValues values=new ContentValues();
		values.put(ProductLabelTable.ID, productLabel.getGoodId());
		values.put(ProductLabelTable.GOOD_NAME, productLabel.getGoodName());
		values.put(ProductLabelTable.IS_DELETE, productLabel.getIsDelete());
		values.put(ProductLabelTable.GOOD_CODE, productLabel.getGoodCode());
		// createTime is the moment of conversion, not a field of the label, and getCursorLoader
		// sorts on it.
		values.put(ProductLabelTable.CREATE_TIME, System.currentTimeMillis());
		// The whole label is stored as JSON so ProductLabel.fromCursor can rebuild it from this
		// one column, which has the same "json" name in both tables.
		values.put(ProductLabelTable.JSON,productLabel.toJson());
		return values;
	}

	public static final class ProductLabelTable implements BaseColumns {

		private ProductLabelTable(){}

		public static final String TABLE_NAME="history";

		public static final String ID="goodId";

		public static final String GOOD_NAME="goodName";

		public static final String IS_DELETE="isDelete";

		public static final String GOOD_CODE="goodCode";

		public static final String JSON="json";

		public static final String CREATE_TIME="createTime";

		/**
		 * No uniqueness constraint on goodId is declared in this chain, so one row per product
		 * depends on callers using insert.
		 */
		public static final SQLiteTable TABLE=new SQLiteTable(TABLE_NAME)
				  .addColumn(ID, Column.DataType.TEXT)
				  .addColumn(GOOD_NAME, Column.DataType.TEXT)
				  .addColumn(GOOD_CODE, Column.DataType.TEXT)
				  .addColumn(IS_DELETE, Column.DataType.INTEGER)
				  .addColumn(CREATE_TIME, Column.DataType.INTEGER)
				  .addColumn(JSON,Column.DataType.TEXT);


	}
}

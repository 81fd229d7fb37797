/*
 * Stores the hot-product list in the "hot" table through the provider's hot URI. Labels become
 * columns plus a JSON copy, and the label's own position is stored so getCursorLoader returns them
 * in ascending position order. Unlike history, no method checks for an existing goodId. Writes are
 * update by goodId, bulk insert, and deleteAll, which deletes directly on the shared helper's
 * database while holding the provider write lock.
 */
package com.lorrevel.enote.database;

import android.content.ContentValues;
import android.content.Context;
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
 * 热门产品
 * 
 */
public class HotDatabase extends BaseDatabase{
	
	public HotDatabase(Context context) {
		super(context);
	}
	
	@Override
	protected Uri getContentUri() {
		return DataProvider.CONTENT_URI_HOT;
	}

	/**
	 * Delete Item
	 * @param id
	 * @return
	 */
	public int delete(String id){
		// Removes rows whose goodId equals id and returns the count.
		return delete(getContentUri(),ProductLabelTable.ID+"= ?",new String[]{id});
	}


	/**
	 * 更新数据
	 * @param productLabel
	 * @return
	 */
	public int update(ProductLabel productLabel){
		ContentValues values=getContentValues(productLabel);
		// Matches on goodId and returns the number of affected rows; position is rewritten from
		// the label as well.
		return update(values, ProductLabelTable.ID + " = ?", new String[]{productLabel.getGoodId()});
	}
	
	/**
	 * Does not delete before inserting, so calling it twice with the same list keeps both copies.
	 */
	public void bulkInsert(List<ProductLabel> productLabels) {
		ArrayList<ContentValues> contentValues = new ArrayList<ContentValues>();
		for (ProductLabel label : productLabels) {
			ContentValues values = getContentValues(label);
			contentValues.add(values);
		}
		// Pre-sized so toArray fills and returns this same array.
		ContentValues[] rows = new ContentValues[contentValues.size()];
		bulkInsert(contentValues.toArray(rows));
	}

	/**
	  * Delete All Data
	  * @return
	  */
	public int deleteAll(){
		// Holds the shared write lock around a direct delete of every row in "hot", returning how
		// many were removed.
		synchronized(DataProvider.WRITE_LOCK) {
			NoteDbOpenHelper dbHelper=DataProvider.getDbHelper();
			SQLiteDatabase db=dbHelper.getWritableDatabase();
			int result=db.delete(ProductLabelTable.TABLE_NAME, null, null);
			return result;
		}
	}

	public CursorLoader getCursorLoader(){
		// No limit is applied, and rows with equal position come back in no defined order.
		return new CursorLoader(getContext(), getContentUri(), null, null, null, ProductLabelTable.POSITION+" ASC");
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
		// position is an int on ProductLabel, so a label parsed from JSON without that key stores
		// 0 and sorts first.
		values.put(ProductLabelTable.POSITION,productLabel.getPosition());
		values.put(ProductLabelTable.JSON,productLabel.toJson());
		return values;
	}

	public static final class ProductLabelTable implements BaseColumns {

		private ProductLabelTable(){}

		public static final String TABLE_NAME="hot";

		public static final String ID="goodId";

		public static final String GOOD_NAME="goodName";

		public static final String IS_DELETE="isDelete";

		public static final String GOOD_CODE="goodCode";

		public static final String POSITION="position";

		public static final String JSON="json";

		/**
		 * Same layout as the history table except that position replaces createTime. goodId uses
		 * the same column name in both.
		 */
		public static final SQLiteTable TABLE=new SQLiteTable(TABLE_NAME)
				  .addColumn(ID, Column.DataType.TEXT)
				  .addColumn(GOOD_NAME, Column.DataType.TEXT)
				  .addColumn(GOOD_CODE, Column.DataType.TEXT)
				  .addColumn(IS_DELETE, Column.DataType.INTEGER)
				  .addColumn(POSITION, Column.DataType.INTEGER)
				  .addColumn(JSON,Column.DataType.TEXT);


	}
}

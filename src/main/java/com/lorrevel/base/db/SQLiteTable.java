/*
 * Collects column definitions in call order and turns them into one CREATE TABLE statement run on
 * a given database. addColumn calls chain, and create must come after them, since it reads the
 * list once.
 */
package com.lorrevel.base.db;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes a table and creates it: an _id key first, then the added columns in order.
 */
public class SQLiteTable {

    private final String mTableName;
    private final List<Column> mColumns = new ArrayList<Column>();

    public SQLiteTable(String tableName) {
        mTableName = tableName;
    }

    public SQLiteTable addColumn(String name, Column.DataType type) {
        mColumns.add(new Column(name, type));
        return this;
    }

    public void create(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(mTableName)
                .append(" (").append(BaseColumns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Column column : mColumns) {
            // Example: table history with addColumn("name", TEXT) gives CREATE TABLE history (_id
            // INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT); names are inserted unquoted.
            sql.append(", ").append(column.mName).append(' ').append(column.mDataType.name());
        }
        sql.append(')');
        db.execSQL(sql.toString());
    }
}

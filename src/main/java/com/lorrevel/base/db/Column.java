package com.lorrevel.base.db;

/**
 * A table column: name and SQLite type.
 */
public class Column {

    public enum DataType {
        INTEGER, TEXT
    }

    final String mName;
    final DataType mDataType;

    public Column(String name, DataType dataType) {
        mName = name;
        mDataType = dataType;
    }
}

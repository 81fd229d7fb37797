package com.lorrevel.enote.entity;

import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrevel.enote.database.HotDatabase;

import java.util.ArrayList;

/**
 * @Description: 产品标签
 */
public class ProductLabel extends BaseModel {


    /**
     * The serialization runtime associates with each serializable class a version number
     * called a serial version UID,
     * This is recorded in the {@link Serializable} object stream as a signed, 64-bit hash of the class name,
     * as well as hashes of element of its class
     * if the {@link Serializable} class doesn't declare and serial version UID, however,
     * the serialization runtime will calculate a default serial version UID hash for the implements class, based
     * on various aspects of the class technically, but its possible for {@link Serializable} object that do not declare
     * a serial version UID to be compressed with one another, in this case, load class will fail with a
     * {@link java.io.InvalidClassException}.
     */
    private static final long serialVersionUID = 1L;

    private String goodName;

    private String goodCode;

    private String goodId;

    private int isDelete;

    /**
     * Sent to the hot table as its sort key.
     */
    private int position;


    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getGoodCode() {
        return goodCode;
    }

    public void setGoodCode(String goodCode) {
        this.goodCode = goodCode;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }


    public static ArrayList<ProductLabel> constructList(String json) {
        Gson gson = new Gson();
        ArrayList<ProductLabel> productLabels = gson.fromJson(json, new TypeToken<ArrayList<ProductLabel>>() {
        }.getType());
        // Empty input gives an empty list so callers never have to check for null.
        return productLabels == null ? new ArrayList<ProductLabel>() : productLabels;
    }

    public static ProductLabel fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, ProductLabel.class);
    }

    /**
     * Reads only the json column, using the hot table's constant; history uses the same name
     * "json", so rows from either table parse.
     */
    public static ProductLabel fromCursor(Cursor cursor) {
        // Other columns in the row are ignored, so position and the rest come from the stored
        // JSON.
        return fromJson(cursor.getString(cursor.getColumnIndex(HotDatabase.ProductLabelTable.JSON)));
    }


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

/*
 * A bill entry as the server sends it, plus list state the client adds afterwards. Gson maps JSON
 * keys to fields by name, so renaming a field changes what is read from the server; constructList
 * reads a JSON array and fromJson a single object. Amounts, totals and gross profit are only read
 * as given and are never derived here. itemType, position and groupPosition stay at zero from JSON
 * unless present there, and the list code overwrites them through their setters.
 */
package com.lorrevel.enote.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * @Description: 记账单
 */
public class Note extends BaseModel {


    private static final long serialVersionUID = 1L;

    /**
     * ITEM_GROUP and ITEM_CHILD are the values for a list row's item type.
     */
    public static final int ITEM_GROUP = 0;

    public static final int ITEM_CHILD = 1;

    /**
     * Compared with status to tell which notes are scrapped.
     */
    public static final int STATUS_SCRAP = 8;

    /**
     * Has no setter, so it only ever comes from JSON.
     */
    private String noteId;

    private String name;

    /**
     * An int, so a fractional quantity in the JSON makes Gson throw instead of rounding.
     */
    private int count;

    /**
     * 单位成本
     */
    private double costAmount;

    /**
     * 单价
     */
    private double saleAmount;

    private double costAmountTotal;

    private double saleAmountTotal;

    /**
     * 毛利润
     */
    private double grossProfit;

    /**
     * Business day, yyyy-MM-dd.
     */
    private String createTime;

    /**
     * Entry time shown in list rows.
     */
    private String createDate;

    private String recordTime;

    /**
     * 状态，8:报废
     */
    private int status;

    private String remark;

    /**
     * Client-only list state, set by the section adapter.
     */
    private int itemType;

    private int position;

    private int groupPosition;

    /**
     * Gson returns null for empty input; substituting an empty list lets callers iterate without a
     * check.
     */
    public static ArrayList<Note> constructList(String json) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the ArrayList<Note> element type, which erasure
        // would drop from ArrayList.class, so Gson builds Note objects instead of maps.
        ArrayList<Note> notes = gson.fromJson(json, new TypeToken<ArrayList<Note>>() {
        }.getType());
        // Malformed JSON still throws JsonSyntaxException; only null or empty input becomes an
        // empty list.
        return notes == null ? new ArrayList<Note>() : notes;
    }

    public static Note fromJson(String json) {
        Gson gson = new Gson();
        // Unlike constructList, empty input yields null here, so callers must check.
        return gson.fromJson(json, Note.class);
    }

    public String getNoteId() {
        return noteId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public double getCostAmount() {
        return costAmount;
    }

    public double getSaleAmount() {
        return saleAmount;
    }

    public double getCostAmountTotal() {
        return costAmountTotal;
    }

    public double getSaleAmountTotal() {
        return saleAmountTotal;
    }

    public double getGrossProfit() {
        return grossProfit;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }
}

package com.lorrevel.enote.entity;

import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrevel.enote.database.NoteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Description: 天统计
 */
public class DayNote extends BaseModel {


    /**
     * The serialization runtime associates with each serializable class a version number
     * called a serial version UID,
     * This is recorded in the {@link Serializable} object stream as a signed, 64-bit hash of the class name,
     * as well as hashes of element of its class
     * if the {@link Serializable} class doesn't declare and serial version UID, however,
     * the serialization runtime will calculate a default serial version UID hash for the implement class, based
     * on various aspects of the class technically, but its possible for {@link Serializable} object that do not declare
     * a serial version UID to be compressed with one another, in this case, load class will fail with a
     * {@link java.io.InvalidClassException}.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 按noteId缓存已解析的对象
     */
    private static final HashMap<String, DayNote> CACHE = new HashMap<>();

    private String noteId;

    private String name;

    private int count;

    /**
     * 经营总额
     */
    private double costAmount;

    /**
     * 销售额
     */
    private double saleAmount;

    private String createDate;

    /**
     * 毛利润
     */
    private double grossProfit;

    private String createTime;

    /**
     * 状态，8:报废
     */
    private int status;

    /**
     * Compared with status to tell which records are marked as scrapped.
     */
    public static final int STATUS_SCRAP = 8;

    private String remark;

    private String recordTime;

    /**
     * ITEM_GROUP and ITEM_CHILD are the values for a list row's item type.
     */
    public static final int ITEM_GROUP = 0;

    public static final int ITEM_CHILD = 1;

    /**
     * Overwrites any entry with the same noteId; a null noteId is stored under the null key.
     */
    public static void addToCache(DayNote dayNote) {
        CACHE.put(dayNote.getNoteId(), dayNote);
    }

    /**
     * Must be called after notes change in the database, or fromCursor keeps returning the stale
     * objects.
     */
    public static void clearCache() {
        CACHE.clear();
    }

    private static DayNote getFromCache(String id) {
        return CACHE.get(id);
    }

    /**
     * Looks up the id column first, so a row whose json has changed is only parsed again after
     * clearCache.
     */
    public static DayNote fromCursor(Cursor cursor) {
        String id = cursor.getString(cursor.getColumnIndex(NoteDatabase.NoteTable.ID));
        DayNote note = getFromCache(id);
        if (note == null) {
            // The result is cached under the noteId from inside the JSON, not the row id, so when
            // they differ the lookup misses every time.
            note = DayNote.fromJson(cursor.getString(cursor.getColumnIndex(NoteDatabase.NoteTable.JSON)));
            addToCache(note);
        }
        return note;
    }

    /**
     * Gson returns null for empty input; substituting an empty list lets callers iterate without a
     * check.
     */
    public static ArrayList<DayNote> constructList(String json) {
        Gson gson = new Gson();
        ArrayList<DayNote> dayNotes = gson.fromJson(json, new TypeToken<ArrayList<DayNote>>() {
        }.getType());
        return dayNotes == null ? new ArrayList<DayNote>() : dayNotes;
    }

    public static DayNote fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, DayNote.class);
    }

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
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

    public void setCount(int count) {
        this.count = count;
    }

    public double getCostAmount() {
        return costAmount;
    }

    public void setCostAmount(double costAmount) {
        this.costAmount = costAmount;
    }

    public double getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(double saleAmount) {
        this.saleAmount = saleAmount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public double getGrossProfit() {
        return grossProfit;
    }

    public void setGrossProfit(double grossProfit) {
        this.grossProfit = grossProfit;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }
}

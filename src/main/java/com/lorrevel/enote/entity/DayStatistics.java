package com.lorrevel.enote.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * @Description: 天统计
 */
public class DayStatistics extends BaseModel {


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
     * 创建时间
     */
    private String createTime;

    /**
     * 经营总额
     */
    private double costAmountTotal;

    /**
     * 销售额
     */
    private double saleAmountTotal;

    /**
     * 毛利润
     */
    private double grossProfit;

    /**
     * Empty or null input gives an empty list instead of null.
     */
    public static ArrayList<DayStatistics> constructList(String json) {
        Gson gson = new Gson();
        ArrayList<DayStatistics> dayStatisticsList = gson.fromJson(json, new TypeToken<ArrayList<DayStatistics>>() {
        }.getType());
        return dayStatisticsList == null ? new ArrayList<DayStatistics>() : dayStatisticsList;
    }

    /**
     * Returns null for empty input, and malformed JSON raises Gson's exception.
     */
    public static DayStatistics fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, DayStatistics.class);
    }

    public double getCostAmountTotal() {
        return costAmountTotal;
    }

    public void setCostAmountTotal(double costAmountTotal) {
        this.costAmountTotal = costAmountTotal;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getGrossProfit() {
        return grossProfit;
    }

    public void setGrossProfit(double grossProfit) {
        this.grossProfit = grossProfit;
    }

    public double getSaleAmountTotal() {
        return saleAmountTotal;
    }

    public void setSaleAmountTotal(double saleAmountTotal) {
        this.saleAmountTotal = saleAmountTotal;
    }
}

package com.lorrevel.enote.entity;

import com.google.gson.Gson;

/**
 * @Description: 统计,日、周、月
 */
public class NoteStatistics extends BaseModel {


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

    /**
     * 经营总额
     */
    private String costAmountTotal;

    /**
     * 销售额
     */
    private String saleAmountTotal;

    public String getSalesCount() {
        return salesCount;
    }

    public void setSalesCount(String salesCount) {
        this.salesCount = salesCount;
    }

    /**
     * 毛利润
     */
    private String grossProfit;

    /**
     * 销售数量
     */
    private String salesCount;


    public String getCostAmountTotal() {
        return costAmountTotal;
    }

    public void setCostAmountTotal(String costAmountTotal) {
        this.costAmountTotal = costAmountTotal;
    }

    public String getGrossProfit() {
        return grossProfit;
    }

    public void setGrossProfit(String grossProfit) {
        this.grossProfit = grossProfit;
    }

    public String getSaleAmountTotal() {
        return saleAmountTotal;
    }

    public void setSaleAmountTotal(String saleAmountTotal) {
        this.saleAmountTotal = saleAmountTotal;
    }

    /**
     * Every amount stays a raw string, so an absent key leaves that field null instead of zero.
     */
    public static NoteStatistics fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, NoteStatistics.class);
    }

}

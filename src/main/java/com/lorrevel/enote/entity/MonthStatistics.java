package com.lorrevel.enote.entity;

import com.google.gson.Gson;

/**
 * @Description: 月统计
 */
public class MonthStatistics extends BaseModel {


    /**
     * The serialization runtime associates with each serializable class a version number
     * called a serial version UID,
     * This is recorded in the {@link Serializable} object stream as a signed, 64-bit hash of the class name,
     * as well as hashes of element of its class
     * if the {@link Serializable} class doesn't declare and serial version UID, however,
     * the serialization runtime will calculate a default serial version UID hash for the implementation class, based
     * on various aspects of the class technically, but its possible for {@link Serializable} object that do not declare
     * a serial version UID to be compressed with one another, in this case, load class will fail with a
     * {@link java.io.InvalidClassException}.
     */
    private static final long serialVersionUID = 1L;

    /**
     * All fields are strings as sent by the server, so callers must parse them before any
     * arithmetic.
     */
    private String count;

    private String costAmountTotal;

    private String saleAmountTotal;

    private String grossProfit;

    private String grossProfitMargin;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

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
     * Returns null for empty input.
     */
    public static MonthStatistics fromJson(String json) {
        return new Gson().fromJson(json, MonthStatistics.class);
    }

    public String getGrossProfitMargin() {
        return grossProfitMargin;
    }

    public void setGrossProfitMargin(String grossProfitMargin) {
        this.grossProfitMargin = grossProfitMargin;
    }
}

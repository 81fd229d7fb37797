package com.lorrevel.enote.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrevel.enote.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description: 产品TOP10
 */
public class ProductTop implements Serializable {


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

    private String profit;

    private String goodName;

    private float profitValue;

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public float getProfitValue() {
        // Parses on first use, but 0 doubles as "not yet parsed", so a real zero profit is parsed
        // again on every call.
        if (profitValue == 0) {
            // Unparseable or null profit falls back to 0.0f.
            profitValue = StringUtils.str2Float(profit, 0.0f);
        }
        return profitValue;
    }

    public static ArrayList<ProductTop> constructList(String json) {
        Gson gson = new Gson();
        // The server sends no profitValue, so it stays 0 until the getter fills it.
        ArrayList<ProductTop> productTops = gson.fromJson(json, new TypeToken<ArrayList<ProductTop>>() {
        }.getType());
        // Empty input gives an empty list instead of null.
        return productTops == null ? new ArrayList<ProductTop>() : productTops;
    }

    public static ProductTop fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, ProductTop.class);
    }

}

/*
 * Holds one day's sales summary, with every figure kept as a string. fromJson fills it from a JSON
 * reply, and callers then read and rewrite the figures through the getters and setters. Because
 * the values stay as text, callers parse them with Integer.valueOf or Double.valueOf before doing
 * arithmetic, and store the result back as a string.
 */
package com.lorrevel.enote.entity;

import com.google.gson.Gson;

public class Today extends BaseModel {

	private static final long serialVersionUID = 1L;
	/* 销售总金额 */
	private String saleAmountTotal;
	/* 销售总件数 */
	private String count;
	/* 查询时间 */
	private String createTime;
	/* 销售总笔数 */
	private String salesCount;
	/* 毛利率 */
	private String grossProfitMargin;
	/* 毛利总额 */
	private String grossProfit;
	/* 总件数 */
	private String totalCount;
	/* 成本总额 */
	private String costAmountTotal;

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

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public String getSaleAmountTotal() {
		return saleAmountTotal;
	}

	public void setSaleAmountTotal(String saleAmountTotal) {
		this.saleAmountTotal = saleAmountTotal;
	}

	public String getSalesCount() {
		return salesCount;
	}

	public void setSalesCount(String salesCount) {
		this.salesCount = salesCount;
	}

	public String getGrossProfitMargin() {
		return grossProfitMargin;
	}

	public void setGrossProfitMargin(String grossProfitMargin) {
		this.grossProfitMargin = grossProfitMargin;
	}

	/**
	 * Gson matches JSON keys to the field names above. A key missing from the reply leaves its
	 * field null, and numeric JSON values are read into these String fields as text.
	 */
	public static Today fromJson(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, Today.class);
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

}

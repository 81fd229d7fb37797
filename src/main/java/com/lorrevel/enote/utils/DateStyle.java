/*
 * Each constant carries a SimpleDateFormat pattern; HH is the 24-hour clock, so evening hours read
 * 13 to 23.
 */
package com.lorrevel.enote.utils;

/**
 * Date text formats used by DateUtils.
 */
public enum DateStyle {

    YYYY_MM_DD("yyyy-MM-dd"),

    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss");

    private final String value;

    DateStyle(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

/*
 * getWeek maps Calendar day constants onto these; chineseName holds each day's Chinese label.
 */
package com.lorrevel.enote.utils;

/**
 * Day of the week, as returned by DateUtils.getWeek.
 */
public enum Week {

    MONDAY("星期一"),

    TUESDAY("星期二"),

    WEDNESDAY("星期三"),

    THURSDAY("星期四"),

    FRIDAY("星期五"),

    SATURDAY("星期六"),

    SUNDAY("星期日");

    private final String chineseName;

    Week(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getChineseName() {
        return chineseName;
    }
}

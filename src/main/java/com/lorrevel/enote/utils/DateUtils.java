/*
 * Turns dates or date text into calendar fields, weekdays and shifted dates. Text goes through
 * parse, which trims it and then tries the long pattern before the short one, both non-lenient.
 * get reads a field through a Calendar in the device's default time zone and returns -1 for a null
 * Date. addDay keeps the input's own pattern by asking getStyle which one matched.
 */
package com.lorrevel.enote.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. Text dates are "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss"; getters return -1 for
 * text that does not parse. getMonth is 0-based, like Calendar.MONTH.
 */
public class DateUtils {

    private DateUtils() {
    }

    public static int getYear(Date date) {
        return get(date, Calendar.YEAR);
    }

    public static int getYear(String date) {
        return get(parse(date), Calendar.YEAR);
    }

    public static int getMonth(Date date) {
        return get(date, Calendar.MONTH);
    }

    public static int getMonth(String date) {
        return get(parse(date), Calendar.MONTH);
    }

    public static int getDay(Date date) {
        return get(date, Calendar.DAY_OF_MONTH);
    }

    public static int getDay(String date) {
        return get(parse(date), Calendar.DAY_OF_MONTH);
    }

    public static String dateToString(Date date, DateStyle dateStyle) {
        // Locale.US keeps the digits ASCII whatever the device locale.
        return new SimpleDateFormat(dateStyle.getValue(), Locale.US).format(date);
    }

    /**
     * Adds days and returns the result in the input's own form; unparsable input comes back as is.
     */
    public static String addDay(String date, int days) {
        DateStyle style = getStyle(date);
        if (style == null) {
            return date;
        }
        Calendar calendar = Calendar.getInstance();
        // Parsing with the matched style cannot return null here, because getStyle has just parsed
        // the same text with it.
        calendar.setTime(parse(date, style));
        // Calendar.add carries over month and year ends; for example, adding 1 to day 31 of a
        // 31-day month gives day 1 of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return dateToString(calendar.getTime(), style);
    }

    /**
     * Returns null for text that does not parse.
     */
    public static Week getWeek(String date) {
        Date d = parse(date);
        if (d == null) {
            return null;
        }
        switch (get(d, Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                return Week.MONDAY;
            case Calendar.TUESDAY:
                return Week.TUESDAY;
            case Calendar.WEDNESDAY:
                return Week.WEDNESDAY;
            case Calendar.THURSDAY:
                return Week.THURSDAY;
            case Calendar.FRIDAY:
                return Week.FRIDAY;
            case Calendar.SATURDAY:
                return Week.SATURDAY;
            // Calendar.SUNDAY is the only day value left for this branch.
            default:
                return Week.SUNDAY;
        }
    }

    private static int get(Date date, int field) {
        if (date == null) {
            return -1;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }

    /**
     * The longer form is tried first, since "yyyy-MM-dd" also accepts a prefix of it.
     */
    private static DateStyle getStyle(String date) {
        if (parse(date, DateStyle.YYYY_MM_DD_HH_MM_SS) != null) {
            return DateStyle.YYYY_MM_DD_HH_MM_SS;
        }
        if (parse(date, DateStyle.YYYY_MM_DD) != null) {
            return DateStyle.YYYY_MM_DD;
        }
        return null;
    }

    private static Date parse(String date) {
        Date d = parse(date, DateStyle.YYYY_MM_DD_HH_MM_SS);
        // Same order as getStyle, so a time in the text is kept rather than dropped by the short
        // pattern.
        return d != null ? d : parse(date, DateStyle.YYYY_MM_DD);
    }

    private static Date parse(String date, DateStyle dateStyle) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(dateStyle.getValue(), Locale.US);
        // Non-lenient parsing refuses out-of-range fields such as month 13 or day 30 in February
        // instead of rolling them into the next month.
        format.setLenient(false);
        try {
            return format.parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}

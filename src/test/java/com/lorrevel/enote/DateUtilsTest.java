/*
 * Checks DateUtils on day texts in two forms, yyyy-MM-dd and yyyy-MM-dd HH:mm:ss, and on Date
 * values. Fields are read with a 0-based month, and malformed or impossible input gives -1, null
 * or the input back instead of throwing. addDay keeps the form of its input.
 */
package com.lorrevel.enote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorrevel.enote.utils.DateStyle;
import com.lorrevel.enote.utils.DateUtils;
import com.lorrevel.enote.utils.Week;

import org.junit.Test;

import java.util.GregorianCalendar;

/** Day texts: both forms parse, months are 0-based, days step across month and year ends. */
public class DateUtilsTest {

    @Test
    public void readsBothFormsWithZeroBasedMonth() {
        assertEquals(2024, DateUtils.getYear("2024-03-05"));
        // March reads as 2, the same count as Calendar's months.
        assertEquals(2, DateUtils.getMonth("2024-03-05"));
        assertEquals(5, DateUtils.getDay("2024-03-05"));
        assertEquals(11, DateUtils.getMonth("2023-12-31 23:59:59"));
        assertEquals(31, DateUtils.getDay("2023-12-31 23:59:59"));
        // A one-digit month, an impossible 30 February and null each give -1.
        assertEquals(-1, DateUtils.getMonth("2024-3"));
        assertEquals(-1, DateUtils.getDay("2024-02-30"));
        assertEquals(-1, DateUtils.getYear((String) null));
        assertEquals(0, DateUtils.getMonth(new GregorianCalendar(2024, 0, 9).getTime()));
        assertEquals("2024-01-09", DateUtils.dateToString(new GregorianCalendar(2024, 0, 9).getTime(), DateStyle.YYYY_MM_DD));
    }

    @Test
    public void addDayCrossesMonthAndYearEndsInTheSameForm() {
        // 2024 is a leap year, so 29 February exists; in 2023 the day after 28 February is 1
        // March.
        assertEquals("2024-03-01", DateUtils.addDay("2024-02-29", 1));
        assertEquals("2024-02-29", DateUtils.addDay("2024-03-01", -1));
        assertEquals("2023-03-01", DateUtils.addDay("2023-02-28", 1));
        assertEquals("2025-01-01", DateUtils.addDay("2024-12-31", 1));
        assertEquals("2023-12-31", DateUtils.addDay("2024-01-01", -1));
        // A date-time keeps its time part after the step.
        assertEquals("2024-04-01 08:30:00", DateUtils.addDay("2024-03-31 08:30:00", 1));
        // Text that does not parse comes back unchanged.
        assertEquals("bad", DateUtils.addDay("bad", 1));
    }

    @Test
    public void weekOfADay() {
        assertEquals(Week.TUESDAY, DateUtils.getWeek("2024-03-05"));
        assertEquals(Week.SUNDAY, DateUtils.getWeek("2024-03-10 12:00:00"));
        assertEquals(Week.MONDAY, DateUtils.getWeek("2024-01-01"));
        // An empty text gives null, not a week.
        assertNull(DateUtils.getWeek(""));
    }
}

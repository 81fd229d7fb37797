package com.ralrazo.view;

/**
 * Holds only the types DatePickerController refers to.
 */
public class SimpleMonthAdapter {

    public static class SelectedDays<K> {
    }

    public static class CalendarDay {
    }
}

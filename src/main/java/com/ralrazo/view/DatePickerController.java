/*
 * Contract through which a picker reports a chosen day or date range and reads year limits.
 */
package com.ralrazo.view;

public interface DatePickerController {

    void onDayOfMonthSelected(int year, int month, int day);

    void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays);

    int getMaxYear();

    int getMinYear();

}

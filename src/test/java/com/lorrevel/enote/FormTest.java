/*
 * Logs in, saves eight notes on the server and checks what the Home screen's Form tab makes of
 * them. It checks the month's sums, profit share and date, then the top five products and their
 * bars. It then checks that a cancelled month choice changes nothing, and that the month detail
 * lists one row per day and opens that day's detail. Each saveNote takes a name, count, unit cost,
 * unit sale and day. Because screens fill from answers that arrive later, every check on a screen
 * waits for its data first.
 */
package com.lorrevel.enote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrevel.enote.activity.DayDetailActivity;
import com.lorrevel.enote.activity.HomeActivity;
import com.lorrevel.enote.activity.MonthDetailActivity;
import com.lorrevel.enote.globals.Globals;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** The Form tab shows the month's statistics and top 5 from the server; its detail lists the days. */
public class FormTest extends AppTestCase {

    /**
     * Reads a TextView's current text by id, so that assertions compare plain strings.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsMonthStatisticsTopFiveAndDays() {
        logIn("13800000003", "secret3", "Fruit shop");
        LocalDate today = LocalDate.now();
        // Picks a second day of the same month: tomorrow when today is the 1st, otherwise
        // yesterday. This way all seven notes fall into the month under test.
        LocalDate other = today.getDayOfMonth() == 1 ? today.plusDays(1) : today.minusDays(1);
        // Profit per note is count × (sale − cost). Today's notes give Apple 60, Cherry 40 and
        // Date 30.
        saveNote("Apple", 1, 10, 70, today.toString());
        saveNote("Cherry", 1, 10, 50, today.toString());
        saveNote("Date", 1, 10, 40, today.toString());
        saveNote("Banana", 1, 10, 60, other.toString());
        saveNote("Elder", 1, 10, 30, other.toString());
        saveNote("Fig", 1, 10, 20, other.toString());
        // Fig's second note adds 1 × (50 − 5) = 45 to its first 10. The top list sums by name, so
        // Fig totals 55.
        saveNote("Fig", 1, 5, 50, other.toString());
        // Last month's note must stay out of every figure. Its 1000 would otherwise show in the
        // sums and top the list.
        saveNote("Grape", 1, 100, 1000, today.minusMonths(1).toString());

        // Home opens on Today; the Reports tab's answers arrive before it is shown.
        HomeActivity home = start(HomeActivity.class, null);
        // Polls until the Form fragment has its server answers, though its tab is not yet
        // selected. The profit 255.00 is 320 − 65.
        waitFor(() -> {
            idleFor(100);
            return text(home, R.id.fragment_form_profit_precentage).length() > 0
                    && text(home, R.id.form_fragment_month_profit).equals("255.00")
                    && text(home, R.id.form_fragment_top5_label).length() > 0;
        });
        click(home, R.id.home_layout_tab_form);
        idleFor(2000);
        // The month's sale total is 70+50+40+60+30+20+50 = 320. Its cost is six notes at 10 plus
        // one at 5, giving 65.
        assertEquals("320.00", text(home, R.id.form_fragment_month_price));
        assertEquals("65.00", text(home, R.id.form_fragment_month_cost));
        // The profit share is 255 / 320 = 0.796875, shown rounded to two decimals.
        assertEquals("79.69%", text(home, R.id.fragment_form_profit_precentage));
        // The month label is year and unpadded month number, such as 2024-3.
        assertEquals(today.getYear() + "-" + today.getMonthValue(), text(home, R.id.fragment_form_statistics_date));
        int[] labels = {R.id.form_fragment_top1_label, R.id.form_fragment_top2_label, R.id.form_fragment_top3_label,
                R.id.form_fragment_top4_label, R.id.form_fragment_top5_label};
        int[] money = {R.id.form_fragment_top1_money, R.id.form_fragment_top2_money, R.id.form_fragment_top3_money,
                R.id.form_fragment_top4_money, R.id.form_fragment_top5_money};
        StringBuilder top = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            top.append(text(home, labels[i])).append(' ').append(text(home, money[i])).append('\n');
        }
        // The top five are ordered by summed profit. Elder's 20 is sixth, so it is cut.
        assertEquals("Apple ￥60.00\nFig ￥55.00\nBanana ￥50.00\nCherry ￥40.00\nDate ￥30.00\n", top.toString());
        assertFalse(texts(home).contains("Elder"));
        int[] bars = {R.id.form_fragment_top1_process, R.id.form_fragment_top2_process, R.id.form_fragment_top3_process,
                R.id.form_fragment_top4_process, R.id.form_fragment_top5_process};
        for (int i = 0; i < 5; i++) {
            int width = home.findViewById(bars[i]).getWidth();
            // Each bar must have width and be strictly narrower than the one above. This matches
            // the falling amounts 60, 55, 50, 40 and 30.
            assertTrue("bar " + (i + 1) + ": " + width, width > 0
                    && (i == 0 || width < home.findViewById(bars[i - 1]).getWidth()));
        }

        // a cancelled choice in the month dialog leaves the month as shown
        click(home, R.id.fragment_form_statistics_date);
        // Steps the dialog's year back once before cancelling. The reopened dialog must still show
        // the current year.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_date_reduce_year).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_date_cancel).performClick();
        // Lets the looper run the dialog's dismissal before the dialog is opened again.
        idleFor(0);
        click(home, R.id.fragment_form_statistics_date);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(String.valueOf(today.getYear()),
                ((TextView) dialog.findViewById(R.id.dialog_select_date_year)).getText().toString());
        dialog.dismiss();

        click(home, R.id.fragment_form_statistics_detail);
        MonthDetailActivity month = (MonthDetailActivity) next(home);
        ListView list = month.findViewById(R.id.month_detail_layout_list);
        // The month has notes on two days, so the detail list must end with exactly two rows.
        waitFor(() -> {
            idleFor(100);
            return list.getChildCount() == 2;
        });
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row's first text is its day of month. Matching the day number and line break finds
            // the other day's row whatever the sort order.
            if (texts(list.getChildAt(i)).startsWith(other.getDayOfMonth() + "\n")) {
                row = list.getChildAt(i);
            }
        }
        assertTrue(texts(list), row != null);
        // The other day's sale is 60+30+20+50 = 160 and its cost is 10+10+10+5 = 35, giving a
        // profit of 125.
        assertEquals("160.00 35.00 125.00", ((TextView) row.findViewById(R.id.day_item_price)).getText() + " "
                + ((TextView) row.findViewById(R.id.day_item_cost)).getText() + " "
                + ((TextView) row.findViewById(R.id.day_item_profit)).getText());
        row.performClick();
        Intent day = nextIntent(month);
        assertEquals(DayDetailActivity.class.getName(), day.getComponent().getClassName());
        // The day is handed on as its ISO date string.
        assertEquals(other.toString(), day.getStringExtra(Globals.EXTRA_NOTE_DATE));
    }
}

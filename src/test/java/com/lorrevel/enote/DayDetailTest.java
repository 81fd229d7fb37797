/*
 * Drives DayDetailActivity against the local ApiServer. Notes are saved for yesterday, the day
 * before and today, and the screen opens on yesterday. The test waits until the totals and the
 * list have arrived before it steps with the previous and next buttons. The second test posts a
 * Note on the EventBus to a screen whose day failed to load and checks that the note is still
 * listed.
 */
package com.lorrevel.enote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorrevel.enote.activity.DayDetailActivity;
import com.lorrevel.enote.entity.Note;
import com.lorrevel.enote.globals.Globals;

import de.greenrobot.event.EventBus;

import org.junit.Test;

import java.time.LocalDate;

/** The day screen shows the server's notes and totals of a day and steps to the days around it. */
public class DayDetailTest extends AppTestCase {

    private static String text(DayDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsDayAndStepsBetweenDays() {
        logIn("13800000002", "secret2", "Tea shop");
        // Days are built from the real clock, because the last step checks that the next button
        // hides on today.
        String today = LocalDate.now().toString();
        String yesterday = LocalDate.now().minusDays(1).toString();
        String before = LocalDate.now().minusDays(2).toString();
        // The amounts are per unit and the totals multiply them by count. Yesterday's sale is 3×12
        // + 2×9 = 54, its cost 3×8 + 2×5 = 34, its profit 20 and its count 5. The day before comes
        // to 35 − 20 = 15 profit, and today's sale to 4×2 = 8.
        saveNote("Green tea", 3, 8, 12, yesterday);
        saveNote("Black tea", 2, 5, 9, yesterday);
        saveNote("Oolong", 1, 20, 35, before);
        saveNote("Jasmine", 4, 1, 2, today);

        DayDetailActivity day = start(DayDetailActivity.class, new Intent()
                .putExtra(Globals.EXTRA_NOTE_DATE, yesterday));
        // The wait needs both the price and a list entry, so that neither the totals nor the list
        // is read before it has shown.
        waitFor(() -> text(day, R.id.day_detail_layout_price).equals("54.00")
                && texts(day).contains("Black tea"));
        assertEquals("34.00", text(day, R.id.day_detail_layout_cost));
        assertEquals("20.00", text(day, R.id.day_detail_layout_profit));
        assertEquals("5", text(day, R.id.day_detail_layout_product_count));
        assertTrue(texts(day).contains("Green tea"));
        assertFalse(texts(day).contains("Oolong"));
        assertEquals(View.VISIBLE, day.findViewById(R.id.day_detail_layout_next).getVisibility());

        // The date label changes at once on the click, while the day's figures need another wait.
        click(day, R.id.day_detail_layout_previous);
        assertEquals(before, text(day, R.id.day_detail_layout_date));
        waitFor(() -> text(day, R.id.day_detail_layout_price).equals("35.00") && texts(day).contains("Oolong"));
        assertEquals("15.00", text(day, R.id.day_detail_layout_profit));
        assertFalse(texts(day).contains("Green tea"));

        // Two steps forward: back to yesterday, at 54.00, and then on to today.
        click(day, R.id.day_detail_layout_next);
        waitFor(() -> text(day, R.id.day_detail_layout_price).equals("54.00"));
        click(day, R.id.day_detail_layout_next);
        assertEquals(today, text(day, R.id.day_detail_layout_date));
        waitFor(() -> text(day, R.id.day_detail_layout_price).equals("8.00") && texts(day).contains("Jasmine"));
        // On today the next button is hidden, so no day after today can be opened.
        assertEquals(View.INVISIBLE, day.findViewById(R.id.day_detail_layout_next).getVisibility());
    }

    @Test
    public void listsANewNoteWhenTheDayFailedToLoad() {
        // no login: the server knows no user, so the day's totals do not load
        String today = LocalDate.now().toString();
        DayDetailActivity day = start(DayDetailActivity.class, new Intent()
                .putExtra(Globals.EXTRA_NOTE_DATE, today));
        // The note is dated today, the day on screen.
        EventBus.getDefault().post(Note.fromJson("{\"noteId\":\"n1\",\"name\":\"Green tea\",\"count\":3,"
                + "\"createTime\":\"" + today + "\"}"));
        // Checked before the wait, because a throwing subscriber would leave the list empty and
        // the wait would end only at its 15-second timeout.
        assertNoSubscriberFailed();
        waitFor(() -> texts(day).contains("Green tea"));
    }
}

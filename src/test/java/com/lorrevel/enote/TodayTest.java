package com.lorrevel.enote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.lorrevel.enote.activity.HomeActivity;
import com.lorrevel.enote.fragment.TodayFragment;

import org.junit.Test;

import java.time.LocalDate;

/** The Today tab shows the day's sale, cost, profit and counts, and the count of all notes. */
public class TodayTest extends AppTestCase {

    static String shown(int id) {
        View view = TodayFragment.getInstance().getView();
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTodaysFiguresAndAllNotesTotal() {
        logIn("13800000002", "secret2", "Tea shop");
        String today = LocalDate.now().toString();
        saveNote("Green tea", 3, 8, 12, today);
        saveNote("Black tea", 2, 5.5, 10, today);
        saveNote("Oolong", 1, 4, 9, LocalDate.now().minusDays(1).toString());

        start(HomeActivity.class, null);
        waitFor(() -> shown(R.id.today_fragment_all).length() > 0);

        assertTrue(shown(R.id.today_fragment_date).startsWith(today + " "));
        assertEquals("56.00", shown(R.id.today_fragment_price));
        assertEquals("35.00", shown(R.id.today_fragment_cost));
        assertEquals("21.00", shown(R.id.today_fragment_profit));
        assertEquals("5", shown(R.id.today_fragment_product_count));
        assertEquals("2", shown(R.id.today_fragment_note_count));
        assertEquals("3 in total", shown(R.id.today_fragment_all));
    }
}

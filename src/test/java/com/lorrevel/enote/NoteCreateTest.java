/*
 * Walks a note through the create screen and checks what reaches the server. The test picks a
 * product through the search screen, types count and prices, writes a remark on the input screen
 * and saves. The saved note, the product's history entry and the Today tab's totals must then all
 * reflect it. runForResult links each child screen's result back into the create screen, because
 * Robolectric does not deliver results on its own. A second test checks the totals and Base64
 * fields that NoteCreateApi builds.
 */
package com.lorrevel.enote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

import com.lorrevel.enote.activity.HomeActivity;
import com.lorrevel.enote.activity.InputActivity;
import com.lorrevel.enote.activity.NoteCreateActivity;
import com.lorrevel.enote.activity.SearchProductActivity;
import com.lorrevel.enote.api.NoteCreateApi;
import com.lorrevel.enote.database.HistoryDatabase;
import com.lorrevel.enote.entity.ProductLabel;
import com.lorrevel.enote.globals.Globals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;
import java.util.Map;
import java.util.function.Consumer;

/** A note typed on the create screen is saved on the server and added to the Today tab's figures. */
public class NoteCreateTest extends AppTestCase {

    /** Runs the screen {@code from} started for a result, lets {@code act} finish it, and hands the result back. */
    private static Activity runForResult(Activity from, Consumer<Activity> act) {
        // Takes the activity that from started last.
        Activity screen = next(from);
        act.accept(screen);
        waitFor(screen::isFinishing);
        // Hands the child's result code and intent to from, as the platform would when the child
        // finishes.
        shadowOf(from).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        return screen;
    }

    @Test
    public void savesTypedNoteAndUpdatesToday() throws Exception {
        String userId = logIn("13800000003", "secret3", "Tea shop");
        String today = LocalDate.now().toString();
        // The note already saved today sells 3 × 12 = 36 at a cost of 3 × 8 = 24.
        saveNote("Green tea", 3, 8, 12, today);
        HomeActivity home = start(HomeActivity.class, null);
        waitFor(() -> TodayTest.shown(R.id.today_fragment_all).length() > 0);

        home.findViewById(R.id.today_fragment_add).performClick();
        Activity create = next(home);
        assertTrue(create instanceof NoteCreateActivity);
        create.findViewById(R.id.note_create_layout_product).performClick();
        // Searching for the name and submitting returns a product, which the create screen takes
        // as its choice.
        Activity search = runForResult(create, s -> {
            setText(s, R.id.search_product_layout_search, "Jasmine");
            click(s, R.id.search_product_layout_submit);
        });
        assertTrue(search instanceof SearchProductActivity);
        setText(create, R.id.note_create_layout_count, "4");
        // Four items at unit cost 2.5 and unit sale 6 give totals of 10 and 24.
        setText(create, R.id.note_create_layout_cost, "2.5");
        setText(create, R.id.note_create_layout_sale, "6");
        create.findViewById(R.id.note_create_layout_remark).performClick();
        runForResult(create, input -> {
            assertTrue(input instanceof InputActivity);
            setText(input, R.id.input_layout_edittext, "paid cash");
            // The navigation button closes the input screen and returns the typed remark.
            input.findViewById(R.id.app_bar_navigation).performClick();
        });
        ((Toolbar) create.findViewById(R.id.app_bar_toolbar)).getMenu()
                .performIdentifierAction(R.id.action_note_create_save, 0);
        // Saving finishes the screen only after the server has stored the note.
        waitFor(create::isFinishing);

        // The note list's first entry is the new note.
        JSONObject note = new JSONArray(call("method", "esynt.note.list", "userId", userId)).getJSONObject(0);
        assertEquals("Jasmine", note.getString("name"));
        assertEquals(4, note.getInt("count"));
        assertEquals(24.0, note.getDouble("saleAmountTotal"), 0);
        assertEquals("paid cash", note.getString("remark"));
        assertEquals(today, note.getString("createTime"));
        ProductLabel picked = (ProductLabel) shadowOf(search).getResultIntent()
                .getSerializableExtra(Globals.EXTRA_OBJECT_PRODUCT);
        // Choosing the product records it in the local history database.
        assertEquals(1, new HistoryDatabase(create).isExist(picked.getGoodId()));

        // Today now sums both notes: sales 36 + 24 = 60, cost 24 + 10 = 34, profit 26, and 3 + 4 =
        // 7 items over 2 notes.
        assertEquals("60.00", TodayTest.shown(R.id.today_fragment_price));
        assertEquals("34.00", TodayTest.shown(R.id.today_fragment_cost));
        assertEquals("26.00", TodayTest.shown(R.id.today_fragment_profit));
        assertEquals("7", TodayTest.shown(R.id.today_fragment_product_count));
        assertEquals("2", TodayTest.shown(R.id.today_fragment_note_count));
        assertEquals("2 in total", TodayTest.shown(R.id.today_fragment_all));
    }

    @Test
    public void paramsCarryTotalsOfCountTimesUnitPrices() {
        // The arguments are name, count, unit cost, unit sale, day, a null and the remark. Count 3
        // at cost 2.5 and sale 4 gives totals 7.5 and 12 and a profit of 4.5.
        Map<String, String> p = NoteCreateApi.getParams("Tea", "3", "2.5", "4", "2024-03-05", null, "");
        assertEquals(7.5, Double.parseDouble(p.get("costAmountTotal")), 0);
        assertEquals(12.0, Double.parseDouble(p.get("saleAmountTotal")), 0);
        assertEquals(4.5, Double.parseDouble(p.get("grossProfit")), 0);
        assertEquals("Tea", new String(Base64.getDecoder().decode(p.get("name")), StandardCharsets.UTF_8));
        // An empty remark adds no field at all.
        assertFalse(p.containsKey("remark"));

        p = NoteCreateApi.getParams("Tea", "3", "2.5", "4", "2024-03-05", null, "late");
        assertEquals("late", new String(Base64.getDecoder().decode(p.get("remark")), StandardCharsets.UTF_8));
    }
}

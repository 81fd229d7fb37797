/*
 * Exercises the three local tables (search history, hot products and notes) through their database
 * classes on the Robolectric application, with DataProvider set up by AppTestCase before each
 * test. Rows are built from JSON with the entities' own fromJson and read back through each
 * class's cursor loader, so the asserted order is the order a screen gets. The notes test switches
 * UserManager's user id between inserts to check that one user's rows stay out of another's list.
 */
package com.lorrevel.enote;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import com.lorrevel.enote.database.HistoryDatabase;
import com.lorrevel.enote.database.HotDatabase;
import com.lorrevel.enote.database.NoteDatabase;
import com.lorrevel.enote.entity.Note;
import com.lorrevel.enote.entity.ProductLabel;
import com.lorrevel.enote.globals.UserManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The local tables behind the product search and the notes, through DataProvider. */
public class DatabaseTest extends AppTestCase {

    private final Context mContext = RuntimeEnvironment.getApplication();

    /**
     * Only goodId and position vary here; the name is derived from the id and goodCode is left
     * empty.
     */
    private static ProductLabel label(String id, int position) {
        return ProductLabel.fromJson("{\"goodId\":\"" + id + "\",\"goodName\":\"Item " + id
                + "\",\"goodCode\":\"\",\"position\":" + position + "}");
    }

    /** The good ids of the rows, in order, read as the search screen reads them. */
    private static List<String> ids(Cursor cursor) {
        List<String> ids = new ArrayList<>();
        // Reads to the end of the cursor and then closes it, so a caller must not use the cursor
        // afterwards.
        while (cursor.moveToNext()) {
            ids.add(ProductLabel.fromCursor(cursor).getGoodId());
        }
        cursor.close();
        return ids;
    }

    @Test
    public void historyKeepsOneRowPerGoodAndShowsTheTenNewest() throws Exception {
        HistoryDatabase history = new HistoryDatabase(mContext);
        // Inserts twelve goods, g0 to g11, pausing 2 ms between inserts so that each one is
        // written at a later millisecond, which the newest-first order asserted below depends on.
        for (int i = 0; i < 12; i++) {
            history.insert(label("g" + i, 0));
            Thread.sleep(2);
        }
        // Re-inserting g3 must not add a second row: isExist still counts one, and g3 moves to the
        // front as the newest.
        history.insert(label("g3", 0));
        assertEquals(1, history.isExist("g3"));
        // g12 was never inserted, because the loop stops at g11.
        assertEquals(0, history.isExist("g12"));
        // Only ten of the twelve goods show: g3 first, then g11 down to g4, skipping g3's old
        // place, then g2; g1 and g0, the oldest, fall outside the ten.
        assertEquals(Arrays.asList("g3", "g11", "g10", "g9", "g8", "g7", "g6", "g5", "g4", "g2"),
                ids(history.getCursorLoader().loadInBackground()));
    }

    @Test
    public void hotIsReplacedWholeAndReadInPositionOrder() {
        HotDatabase hot = new HotDatabase(mContext);
        // Three rows go in so that deleteAll has a known count to return.
        hot.bulkInsert(Arrays.asList(label("a", 1), label("b", 2), label("c", 3)));
        // as the start-up refresh does it
        assertEquals(3, hot.deleteAll());
        // The second set is inserted out of position order, so the read below proves the loader
        // sorts by position and not by insert order.
        hot.bulkInsert(Arrays.asList(label("y", 2), label("z", 3), label("x", 1)));
        assertEquals(Arrays.asList("x", "y", "z"), ids(hot.getCursorLoader().loadInBackground()));
    }

    /**
     * A note carries its day in createTime and a recordTime; the list below sorts by day and,
     * within a day, by recordTime.
     */
    private static Note note(String id, String day, long recordTime) {
        return Note.fromJson("{\"noteId\":\"" + id + "\",\"name\":\"Tea\",\"count\":1,\"createTime\":\""
                + day + "\",\"recordTime\":\"" + recordTime + "\"}");
    }

    @Test
    public void notesListTheUsersOwnNewestDayFirst() {
        NoteDatabase notes = new NoteDatabase(mContext);
        // n9 belongs to u2 and must not show once u1 is the current user.
        UserManager.getInstance().setUserId("u2");
        notes.insert(note("n9", "2024-03-05", 9));
        UserManager.getInstance().setUserId("u1");
        // n2 and n3 share 2024-03-02; n3's later recordTime, 9 against 5, puts it ahead of n2.
        notes.bulkInsert(Arrays.asList(note("n1", "2024-03-01", 1), note("n2", "2024-03-02", 5)));
        notes.insert(note("n3", "2024-03-02", 9));
        notes.insert(note("n4", "2024-03-04", 2));
        // update matches the row by noteId n1 and reports one changed row.
        Note renamed = note("n1", "2024-03-01", 1);
        renamed.setName("Green tea");
        assertEquals(1, notes.update(renamed));
        // n4 has the newest day, 2024-03-04, but is deleted, so it must not head the list.
        assertEquals(1, notes.isExist("n4"));
        assertEquals(1, notes.delete("n4"));
        assertEquals(0, notes.isExist("n4"));

        List<String> shown = new ArrayList<>();
        Cursor cursor = notes.getCursorLoader().loadInBackground();
        while (cursor.moveToNext()) {
            // Each note is kept as JSON in one column, so decoding it is how the rename shows up.
            Note note = Note.fromJson(cursor.getString(cursor.getColumnIndex(NoteDatabase.NoteTable.JSON)));
            shown.add(note.getNoteId() + " " + note.getName());
        }
        cursor.close();
        // n3 and n2 of the 2nd come first, later recordTime first, then the renamed n1 of the 1st;
        // n9 is u2's and n4 is gone.
        assertEquals(Arrays.asList("n3 Tea", "n2 Tea", "n1 Green tea"), shown);
    }
}

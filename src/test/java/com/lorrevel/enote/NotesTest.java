/*
 * Checks the all-notes screen and its NoteSectionAdapter. Notes come page by page, newest first,
 * under one header per day, and the totals cover every note. A scrapped-note event must be handled
 * even when the totals never loaded. Adapter positions, group positions and view types must follow
 * the headers, including after a removal and an appended page. Rows are reduced to "[day]" for a
 * header and the name for a note, so whole layouts compare as lists.
 */
package com.lorrevel.enote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrevel.enote.activity.NotesActivity;
import com.lorrevel.enote.adapter.NoteSectionAdapter;
import com.lorrevel.enote.entity.Note;
import com.lorrevel.enote.entity.NoteGroup;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** All notes, page by page under date headers, with the totals over every note. */
public class NotesTest extends AppTestCase {

    /**
     * The list may wrap its adapter to carry header or footer views, so the wrapper is unwrapped
     * first.
     */
    private static NoteSectionAdapter adapter(NotesActivity notes) {
        ListAdapter adapter = ((ListView) notes.findViewById(R.id.notes_layout_list)).getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return (NoteSectionAdapter) adapter;
    }

    /** The rows as "[day]" for a header and "name" for a note. */
    private static List<String> rows(NoteSectionAdapter adapter) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Note row = adapter.getItem(i);
            rows.add(row instanceof NoteGroup ? "[" + row.getName() + "]" : row.getName());
        }
        return rows;
    }

    private static String shown(NotesActivity notes, int id) {
        return ((TextView) notes.findViewById(id)).getText().toString();
    }

    @Test
    public void showsFirstPageUnderDayHeadersAndLoadsMore() {
        logIn("13800000005", "secret5", "Tea shop");
        // Creation order is B0…B12 then A0…A11, and the list shows the newest first.
        for (int i = 0; i < 13; i++) {
            saveNote("B" + i, 2, 1.5, 4, "2024-03-04");
        }
        for (int i = 0; i < 12; i++) {
            saveNote("A" + i, 2, 1.5, 4, "2024-03-05");
        }

        NotesActivity notes = start(NotesActivity.class, null);
        waitFor(() -> adapter(notes).getCount() > 0 && shown(notes, R.id.notes_layout_price).length() > 0);
        List<String> rows = rows(adapter(notes));
        // The first page holds 20 notes: A11…A0 and B12…B5. The two day headers make it 22 rows.
        assertEquals(22, rows.size());
        assertEquals(Arrays.asList("[2024-03-05]", "A11"), rows.subList(0, 2));
        assertEquals(Arrays.asList("A0", "[2024-03-04]", "B12"), rows.subList(12, 15));
        assertEquals("B5", rows.get(21));
        // The totals cover all 25 notes, not just the page: 25 × 2 × 4 = 200 sales, 25 × 2 × 1.5 =
        // 75 cost, and 50 items.
        assertEquals("200.00", shown(notes, R.id.notes_layout_price));
        assertEquals("75.00", shown(notes, R.id.notes_layout_cost));
        assertEquals("125.00", shown(notes, R.id.notes_layout_profit));
        assertEquals("50", shown(notes, R.id.notes_layout_product_count));

        notes.onLoad();
        waitFor(() -> adapter(notes).getCount() > 22);
        rows = rows(adapter(notes));
        // The second page adds B4…B0 under the existing 2024-03-04 header, so only 5 rows are
        // added.
        assertEquals(27, rows.size());
        assertEquals("B0", rows.get(26));

        notes.onLoad();
        // A third load finds nothing more, shows a toast and leaves the rows as they were.
        waitFor(() -> "No more records".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(27, adapter(notes).getCount());
    }

    @Test
    public void dropsAScrappedNoteWhenTheTotalsFailedToLoad() {
        // no login: the server knows no user, so the totals do not load
        NotesActivity notes = start(NotesActivity.class, null);
        Note scrapped = note("n1", "2024-03-05");
        scrapped.setStatus(Note.STATUS_SCRAP);
        // A scrapped note posted on the bus would be taken out of the list and the totals, which
        // here never loaded.
        EventBus.getDefault().post(scrapped);
        assertNoSubscriberFailed();
    }

    private static Note note(String id, String day) {
        // Builds a note from the fewest fields the adapter needs: id, name and day.
        return Note.fromJson("{\"noteId\":\"" + id + "\",\"name\":\"" + id + "\",\"createTime\":\"" + day + "\"}");
    }

    @Test
    public void groupsRunsOfOneDayAndRegroupsAfterRemove() {
        NoteSectionAdapter adapter = new NoteSectionAdapter(RuntimeEnvironment.getApplication());
        adapter.setList(new ArrayList<>(Arrays.asList(note("n1", "2024-03-05"), note("n2", "2024-03-05"),
                note("n3", "2024-03-04"), note("n4", "2024-03-03"))));
        assertEquals(Arrays.asList("[2024-03-05]", "n1", "n2", "[2024-03-04]", "n3", "[2024-03-03]", "n4"),
                rows(adapter));
        int header = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row records its own index and the index of the header above it.
            assertEquals(i, adapter.getItem(i).getPosition());
            // a note belongs to the group of the header above it
            if (adapter.getItem(i) instanceof NoteGroup) {
                header = adapter.getItem(i).getGroupPosition();
            }
            assertEquals(header, adapter.getItem(i).getGroupPosition());
            assertEquals(adapter.getItem(i) instanceof NoteGroup ? Note.ITEM_GROUP : Note.ITEM_CHILD, adapter.getItemViewType(i));
        }
        // Index 3 is the 2024-03-04 header, and header rows stay pinned at the top while
        // scrolling.
        assertTrue(adapter.isItemViewTypePinned(adapter.getItemViewType(3)));

        // A new object with the same id and day is enough to remove n3. Its header goes with it,
        // because the day is left empty.
        adapter.removeItem(note("n3", "2024-03-04"));
        assertEquals(Arrays.asList("[2024-03-05]", "n1", "n2", "[2024-03-03]", "n4"), rows(adapter));
        // n5 joins the existing 2024-03-03 run without a second header, while n6 starts a new day.
        adapter.addList(Arrays.asList(note("n5", "2024-03-03"), note("n6", "2024-03-02")));
        assertEquals(Arrays.asList("[2024-03-05]", "n1", "n2", "[2024-03-03]", "n4", "n5", "[2024-03-02]", "n6"),
                rows(adapter));
    }
}

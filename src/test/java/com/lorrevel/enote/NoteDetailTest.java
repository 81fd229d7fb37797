/*
 * Opens a note's detail screen with a note fetched from the server and checks what it shows. It
 * then scraps the note through the menu's confirm dialog and reads the scrapped status back from
 * the server. On reopening, the screen shows the scrap mark and drops the scrap action.
 */
package com.lorrevel.enote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import com.lorrevel.enote.activity.NoteDetailActivity;
import com.lorrevel.enote.entity.Note;
import com.lorrevel.enote.globals.Globals;
import com.lorrevel.enote.globals.UserManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A note's detail screen shows it, and its scrap action marks it scrapped on the server. */
public class NoteDetailTest extends AppTestCase {

    /**
     * Passes the note as a serializable extra, as the lists do when they open a note.
     */
    private static NoteDetailActivity open(Note note) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteDetailActivity.class);
        intent.putExtra(Globals.EXTRA_OBJECT_NOTE, note);
        NoteDetailActivity detail = start(NoteDetailActivity.class, intent);
        idleFor(0); // lets the toolbar fill its menu
        return detail;
    }

    private static Menu menu(NoteDetailActivity detail) {
        return ((Toolbar) detail.findViewById(R.id.app_bar_toolbar)).getMenu();
    }

    /**
     * Asks the server for one note of the logged-in user and returns the raw JSON.
     */
    private String detail(String noteId) {
        return call("method", "esynt.note.detail", "userId", UserManager.getInstance().getUserId(), "noteId", noteId);
    }

    @Test
    public void showsNoteAndScrapsItOnTheServer() throws Exception {
        logIn("13800000006", "secret6", "Tea shop");
        String noteId = saveNote("Green tea", 3, 8, 12, "2024-03-05");
        // Three items at cost 8 and sale 12 give sale 36, cost 24 and profit 12, the three amounts
        // checked below.
        Note note = Note.fromJson(detail(noteId));

        NoteDetailActivity detail = open(note);
        String shown = texts(detail);
        assertTrue(shown, shown.contains("Green tea\n"));
        assertTrue(shown, shown.contains("2024-03-05\n"));
        assertTrue(shown, shown.contains("￥36.00\n") && shown.contains("￥24.00\n") && shown.contains("￥12.00\n"));
        // A live note keeps the scrap mark in its layout space but hidden.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.note_detail_scrap).getVisibility());

        assertNotNull(menu(detail).findItem(R.id.action_scrap));
        // Choosing scrap only opens a confirm dialog. The request is sent when OK is pressed.
        menu(detail).performIdentifierAction(R.id.action_scrap, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_scrap_ok).performClick();
        waitFor(detail::isFinishing);
        assertEquals(Note.STATUS_SCRAP, new JSONObject(detail(noteId)).getInt("status"));

        // The passed note still has the status from before the scrap, so the screen must learn it
        // some other way, which is why the checks wait.
        NoteDetailActivity again = open(note);
        waitFor(() -> again.findViewById(R.id.note_detail_scrap).getVisibility() == View.VISIBLE);
        waitFor(() -> menu(again).findItem(R.id.action_scrap) == null);
    }
}

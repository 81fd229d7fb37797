package com.lorrevel.enote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorrevel.enote.activity.HomeActivity;
import com.lorrevel.enote.download.dbcontrol.FileHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** A newer release on the server is offered on the profile tab, downloaded with pause and resume, then installed. */
public class UpdateTest extends AppTestCase {

    @Test
    public void offersDownloadsPausesResumesAndInstalls() throws Exception {
        byte[] apk = new byte[32 * 1024 * 1024];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 7 + i / 4093);
        }
        mServer.addRelease("1.2.0", apk, "Faster sync");
        logIn("13800000002", "secret2", "Fruit shop");
        HomeActivity home = start(HomeActivity.class, null);
        click(home, R.id.home_layout_tab_user);
        View label = home.findViewById(R.id.fragment_user_update_label);
        waitFor(() -> label.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.fragment_user_update_default).getVisibility());

        View entry = home.findViewById(R.id.fragment_user_menu_update);
        entry.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Faster sync") && shown.contains("Current version: 1.0.0")
                && shown.contains("Latest version: 1.2.0"));

        File target = new File(FileHelper.getFileDefaultPath() + "/(com.lorrevel.enote)1.2.0.apk");
        File part = new File(target.getPath() + ".tmp");
        dialog.findViewById(R.id.dialog_update_ok).performClick();
        waitFor(() -> part.length() > 0);
        entry.performClick();
        assertEquals("Download paused", ShadowToast.getTextOfLatestToast());
        long paused = part.length();
        assertTrue(paused > 0 && paused < apk.length && !target.exists());
        assertEquals(View.VISIBLE, home.findViewById(R.id.fragment_user_menu_update_process).getVisibility());

        // The resumed run asks only for the rest (Range): the changed first byte is not fetched again.
        byte[] changed = apk.clone();
        changed[0]++;
        mServer.addRelease("1.2.0", changed, "Faster sync");
        idleFor(500); // a later tap: a second tap in the same frame is ignored
        entry.performClick();
        assertEquals("Download resumed", ShadowToast.getTextOfLatestToast());
        Intent install = nextIntent(home);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(target), install.getData());
        assertArrayEquals(apk, Files.readAllBytes(target.toPath()));
        assertEquals(View.GONE, home.findViewById(R.id.fragment_user_menu_update_process).getVisibility());
    }
}

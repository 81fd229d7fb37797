/*
 * Checks where the profile tab and its pages lead. Share must open a chooser around a text send.
 * The contact page must dial, browse, and mail only when an app can take it, showing a toast
 * otherwise. The about page must show the version, and the agreement page must load its bundled
 * HTML asset and close on back. Starts are read through Robolectric's record of started
 * activities, so nothing is really launched.
 */
package com.lorrevel.enote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.webkit.WebView;

import com.lorrevel.enote.activity.AboutActivity;
import com.lorrevel.enote.activity.AgreementActivity;
import com.lorrevel.enote.activity.ConnectUsActivity;
import com.lorrevel.enote.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

/** The profile tab's share entry, the contact page's links, the about and agreement pages. */
public class ProfileLinksTest extends AppTestCase {

    @Test
    public void shareOpensTheChooserWithTheShareText() {
        logIn("13800000003", "secret3", "Shoe shop");
        HomeActivity home = start(HomeActivity.class, null);
        click(home, R.id.home_layout_tab_user);
        click(home, R.id.fragment_user_menu_share);
        // The share entry starts a chooser rather than a send directly, and the send intent
        // travels inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Sales Notes", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Keep track of your daily sales with Sales Notes.\nhttp://www.example.com",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void contactEntriesStartDialMailAndWeb() {
        ConnectUsActivity connect = start(ConnectUsActivity.class, null);
        click(connect, R.id.connect_us_layout_hotline);
        Intent dial = shadowOf(connect).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Dialing uses ACTION_DIAL with a tel URI, which only fills in the number.
        assertEquals(Uri.parse("tel:4000000000"), dial.getData());

        click(connect, R.id.connect_us_layout_home);
        Intent web = shadowOf(connect).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("http://www.example.com"), web.getData());

        // No mail or map app: a toast instead of a start.
        click(connect, R.id.connect_us_layout_email);
        assertEquals("No email app found", ShadowToast.getTextOfLatestToast());
        click(connect, R.id.connect_us_layout_address);
        assertEquals("No map app found", ShadowToast.getTextOfLatestToast());
        // Neither failed entry may have queued a start.
        assertNull(shadowOf(connect).getNextStartedActivity());

        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@example.com"));
        ComponentName mailApp = new ComponentName("mail.app", "mail.app.Compose");
        // Registers a mail activity with the package manager so that the mailto intent now
        // resolves.
        shadowOf(connect.getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(connect.getPackageManager()).addIntentFilterForActivity(mailApp, filterFor(mail));
        click(connect, R.id.connect_us_layout_email);
        Intent sent = shadowOf(connect).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals(mail.getData(), sent.getData());
    }

    /** A filter that matches the intent's action and data scheme, in the default category. */
    private static IntentFilter filterFor(Intent intent) {
        IntentFilter filter = new IntentFilter(intent.getAction());
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(intent.getData().getScheme());
        return filter;
    }

    @Test
    public void aboutShowsTheVersionAndAgreementLoadsItsPage() throws Exception {
        assertTrue(texts(start(AboutActivity.class, null)).contains("Version 1.0.0"));

        AgreementActivity agreement = start(AgreementActivity.class, null);
        WebView web = agreement.findViewById(R.id.agreement_layout_webview);
        // The page comes from the app's assets through the android_asset file URL.
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("file:///android_asset/agreement.htm", url);
        // Opens the same asset by its path under android_asset, to confirm the page exists and is
        // HTML.
        try (InputStream page = agreement.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("<html"));
        }
        // The agreement page reuses the register layout's back button, which finishes the screen.
        click(agreement, R.id.register_layout_back);
        assertTrue(agreement.isFinishing());
    }
}

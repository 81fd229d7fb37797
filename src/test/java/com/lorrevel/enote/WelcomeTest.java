package com.lorrevel.enote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lorrevel.enote.activity.GuideActivity;
import com.lorrevel.enote.activity.HomeActivity;
import com.lorrevel.enote.activity.LoginActivity;
import com.lorrevel.enote.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The splash screen routes to the guide on first open, to Home with a saved login, else to login. */
public class WelcomeTest extends AppTestCase {

    private Activity openApp() {
        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        idleFor(2100);
        return welcome;
    }

    @Test
    public void routesByFirstOpenAndSavedLogin() {
        assertEquals(GuideActivity.class.getName(), nextIntent(openApp()).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), nextIntent(openApp()).getComponent().getClassName());
        logIn("13800000001", "secret1", "Tea shop");
        assertEquals(HomeActivity.class.getName(), nextIntent(openApp()).getComponent().getClassName());
    }

    @Test
    public void leavingBrieflyDuringTheDelayRoutesOnce() throws Exception {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class)
                .create().start().resume();
        Thread.sleep(200); // the delayed message is sent from another thread
        welcome.pause().resume();
        Thread.sleep(200);
        idleFor(2100);
        nextIntent(welcome.get());
        assertNull(shadowOf(welcome.get()).getNextStartedActivity());
    }
}

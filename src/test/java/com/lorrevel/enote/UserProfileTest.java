package com.lorrevel.enote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorrevel.enote.activity.HomeActivity;
import com.lorrevel.enote.activity.LoginActivity;
import com.lorrevel.enote.globals.UserManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The profile tab shows the server's user; logout clears the login and opens the login screen. */
public class UserProfileTest extends AppTestCase {

    @Test
    public void showsUserAndLogsOut() {
        logIn("13800000004", "secret4", "Corner shop");
        HomeActivity home = start(HomeActivity.class, null);
        click(home, R.id.home_layout_tab_user);
        waitFor(() -> texts(home).contains("Corner shop\nAccount: 13800000004\n"));

        click(home, R.id.fragment_user_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_logout_ok).performClick();
        assertEquals(LoginActivity.class.getName(), nextIntent(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertNull(UserManager.getInstance().getUser());
        assertEquals("", UserManager.getInstance().getUserId());
        assertFalse(UserManager.getInstance().isAutoLogin());
    }
}

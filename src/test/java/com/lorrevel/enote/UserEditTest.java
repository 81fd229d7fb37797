package com.lorrevel.enote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.lorrevel.enote.activity.HomeActivity;
import com.lorrevel.enote.activity.UserActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The profile edit screen saves its fields on the server, and the profile tab shows the new shop name. */
public class UserEditTest extends AppTestCase {

    @Test
    public void savesProfileAndTabShowsIt() throws Exception {
        String userId = logIn("13800000005", "secret5", "Old shop");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        click(home, R.id.home_layout_tab_user);
        waitFor(() -> texts(home).contains("Old shop"));

        click(home, R.id.fragment_user_menu_edit);
        UserActivity edit = (UserActivity) next(home);
        setText(edit, R.id.user_layout_org_name, "New shop");
        setText(edit, R.id.user_layout_user_name, "Li Lei");
        setText(edit, R.id.user_layout_address, "1 Market St");
        shadowOf(edit).clickMenuItem(R.id.action_user_save);
        waitFor(edit::isFinishing);

        JSONObject user = new JSONObject(call("method", "esynt.user.info", "userId", userId));
        assertEquals("New shop", user.getString("orgName"));
        assertEquals("Li Lei", user.getString("userName"));
        assertEquals("1 Market St", user.getString("companyAddress"));
        assertEquals("13800000005", user.getString("loginName"));

        controller.pause().resume();
        waitFor(() -> texts(home).contains("New shop\n"));
    }
}

/*
 * Robolectric tests that drive the account screens end to end. They fill fields and click, let the
 * main looper run, and then read toasts, started intents, CircularProgressButton progress and the
 * credentials UserManager holds. start, click, setText, register, call and the waiting helpers are
 * inherited from AppTestCase. serverLogin uses call to confirm what the server accepts,
 * independently of the screens.
 */
package com.lorrevel.enote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;

import com.dd.CircularProgressButton;
import com.lorrevel.enote.activity.ForgetMobileActivity;
import com.lorrevel.enote.activity.GuideActivity;
import com.lorrevel.enote.activity.HomeActivity;
import com.lorrevel.enote.activity.LoginActivity;
import com.lorrevel.enote.activity.PasswordSettingActivity;
import com.lorrevel.enote.activity.RegisterActivity;
import com.lorrevel.enote.activity.RegisterMobileActivity;
import com.lorrevel.enote.activity.VerifyCodeActivity;
import com.lorrevel.enote.globals.Globals;
import com.lorrevel.enote.globals.UserManager;
import com.lorrevel.enote.utils.MD5Utils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The ways in: the guide's exit, login, registration with a code, and a forgotten password. */
public class AccountTest extends AppTestCase {

    /** The app is new for each test, UserManager lives for the process: start it logged out. */
    @Before
    public void loggedOut() {
        // Empty strings, not null: loginShowsTheServersRefusal expects the user id to still be ""
        // after a refused login.
        UserManager.getInstance().setAccessAccount("");
        UserManager.getInstance().setAccessPassword("");
        UserManager.getInstance().setUserId("");
    }

    /** Submits a form and returns the toast it shows; some screens answer after a 700 ms delay. */
    private static String submitAndToast(Activity activity, int id) {
        // Reset so that a toast left by an earlier case is not mistaken for this one when the
        // click shows none.
        ShadowToast.reset();
        click(activity, id);
        // 1000 ms covers the 700 ms delay with room to spare.
        idleFor(1000);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a progress button to show success, then for the delayed move to the next screen. */
    private static String nextAfterSuccess(Activity activity, int buttonId) {
        CircularProgressButton button = activity.findViewById(buttonId);
        // Progress stays 50 while the request runs; any other value means it has finished.
        waitFor(() -> button.getProgress() != 50);
        // The latest toast is the failure message, so a refused request reports the screen's own
        // text; 100 is the success state.
        assertEquals(ShadowToast.getTextOfLatestToast(), 100, button.getProgress());
        idleFor(1000);
        return nextIntent(activity).getComponent().getClassName();
    }

    private String serverLogin(String mobile, String password) throws Exception {
        // The password goes to the server as its MD5 hex, the form UserManager stores. getString
        // throws JSONException when the reply lacks userId, so a refused login fails the caller.
        return new JSONObject(call("method", "esynt.login", "loginName", mobile,
                "loginPwd", MD5Utils.getMD5(password))).getString("userId");
    }

    @Test
    public void guideEndsInLogin() {
        GuideActivity guide = start(GuideActivity.class, null);
        ((ViewPager) guide.findViewById(R.id.guide_activity_viewpager)).setCurrentItem(3, false);
        // Runs pending main-thread work so the page's fragment is created and its click bound
        // before the click.
        shadowOf(Looper.getMainLooper()).idle();
        click(guide, R.id.guide_fourth_layout_start);
        assertEquals(LoginActivity.class.getName(), nextIntent(guide).getComponent().getClassName());
        // The guide finished itself, so Back from login does not reopen it.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void loginRefusesEmptyAccountThenOpensHome() {
        String userId = register("13800000002", "secret2", "Tea shop");
        LoginActivity login = start(LoginActivity.class, null);
        // Only the password is filled, to reach the empty-account check.
        setText(login, R.id.login_layout_password, "secret2");
        assertEquals("Please enter your account", submitAndToast(login, R.id.login_layout_submit));
        // The refusal must not navigate anywhere.
        assertNull(shadowOf(login).getNextStartedActivity());

        setText(login, R.id.login_layout_account, "13800000002");
        // Same activity, second attempt, now with the account.
        click(login, R.id.login_layout_submit);
        assertEquals(HomeActivity.class.getName(), nextAfterSuccess(login, R.id.login_layout_submit));
        assertTrue(login.isFinishing());
        assertEquals(userId, UserManager.getInstance().getUserId());
        assertEquals("13800000002", UserManager.getInstance().getAccessAccount());
        // The stored password is the MD5 hex, not the typed text.
        assertEquals(MD5Utils.getMD5("secret2"), UserManager.getInstance().getAccessPassword());
        assertTrue(UserManager.getInstance().isAutoLogin());
    }

    @Test
    public void logoLongPressSwitchesTheServerAddress() {
        View logo = start(LoginActivity.class, null).findViewById(R.id.login_layout_app_logo);
        // Each long press on the logo toggles between the two server addresses, and a second press
        // restores the first.
        assertEquals("http://127.0.0.1:9001/services/api.ycii", Globals.getUrl());
        logo.performLongClick();
        assertEquals("http://127.0.0.1:9002/services/api.ycii", Globals.getUrl());
        logo.performLongClick();
        assertEquals("http://127.0.0.1:9001/services/api.ycii", Globals.getUrl());
    }

    @Test
    public void loginShowsTheServersRefusal() {
        register("13800000005", "secret5", "Tea shop");
        LoginActivity login = start(LoginActivity.class, null);
        setText(login, R.id.login_layout_account, "13800000005");
        setText(login, R.id.login_layout_password, "wrong55");
        click(login, R.id.login_layout_submit);
        CircularProgressButton button = login.findViewById(R.id.login_layout_submit);
        // -1 is the button's error state.
        waitFor(() -> button.getProgress() == -1);
        assertEquals("Wrong account or password", ShadowToast.getTextOfLatestToast());
        // Three seconds let any delayed navigation run before the check below.
        idleFor(3000);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", UserManager.getInstance().getUserId());
    }

    @Test
    public void registrationTakesTheRightCodeAndOpensHome() throws Exception {
        RegisterMobileActivity mobile = start(RegisterMobileActivity.class, null);
        setText(mobile, R.id.register_layout_mobile, "13800000003");
        ((CheckBox) mobile.findViewById(R.id.register_layout_agree_box)).setChecked(true);
        click(mobile, R.id.register_layout_next);
        Intent toVerify = nextIntent(mobile);
        // The code arrives in an intent extra, which the test reads directly.
        String code = toVerify.getStringExtra(Globals.EXTRA_REGISTER_CODE);

        Activity verify = start(VerifyCodeActivity.class, toVerify);
        // Appending a digit makes the code one character too long, so it can never match.
        setText(verify, R.id.register_layout_code, code + "1");
        click(verify, R.id.register_layout_next);
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        // A wrong code keeps the user on this screen.
        assertNull(shadowOf(verify).getNextStartedActivity());
        setText(verify, R.id.register_layout_code, code);
        click(verify, R.id.register_layout_next);

        Activity register = next(verify);
        setText(register, R.id.register_layout_store, "Tea shop");
        setText(register, R.id.register_layout_password, "secret3");
        setText(register, R.id.register_layout_password_again, "secret3");
        click(register, R.id.register_activity_submit);
        assertEquals(HomeActivity.class.getName(), nextIntent(register).getComponent().getClassName());
        // The id stored locally must equal the one the server gives for a fresh login with the
        // chosen password.
        assertEquals(serverLogin("13800000003", "secret3"), UserManager.getInstance().getUserId());
        assertEquals("13800000003", UserManager.getInstance().getAccessAccount());
    }

    @Test
    public void forgottenPasswordIsReplacedAndLoginWorks() throws Exception {
        register("13800000004", "oldpass", "Tea shop");
        LoginActivity login = start(LoginActivity.class, null);
        setText(login, R.id.login_layout_account, "13800000004");
        // The account is typed here because the forget screen's next button is clicked without
        // entering a number, so the number must come from this screen.
        click(login, R.id.login_layout_forget);

        Activity forget = next(login);
        click(forget, R.id.password_forget_layout_next);
        Intent toVerify = nextIntent(forget);
        Activity verify = start(VerifyCodeActivity.class, toVerify);
        setText(verify, R.id.register_layout_code, toVerify.getStringExtra(Globals.EXTRA_REGISTER_CODE));
        click(verify, R.id.register_layout_next);

        Activity setting = next(verify);
        setText(setting, R.id.password_setting_layout_password, "newpass1");
        setText(setting, R.id.password_setting_layout_password_again, "newpass1");
        click(setting, R.id.password_setting_activity_submit);
        assertEquals(LoginActivity.class.getName(), nextAfterSuccess(setting, R.id.password_setting_activity_submit));
        // The reset closes the whole chain of screens, the first login screen included, and opens
        // a new login.
        assertTrue(login.isFinishing() && forget.isFinishing() && verify.isFinishing() && setting.isFinishing());
        assertEquals("13800000004", UserManager.getInstance().getAccessAccount());
        // No assertion needed: serverLogin throws if the new password is refused.
        serverLogin("13800000004", "newpass1");
    }

    @Test
    public void mobileNumbersAreCheckedBeforeACodeIsAsked() {
        RegisterMobileActivity mobile = start(RegisterMobileActivity.class, null);
        CheckBox agree = mobile.findViewById(R.id.register_layout_agree_box);
        // Eleven digits, but the agreement box is still unchecked, so next stays disabled.
        setText(mobile, R.id.register_layout_mobile, "13912345678");
        assertFalse(mobile.findViewById(R.id.register_layout_next).isEnabled());
        agree.setChecked(true);
        assertTrue(mobile.findViewById(R.id.register_layout_next).isEnabled());
        // Ten digits disable the button again.
        setText(mobile, R.id.register_layout_mobile, "1391234567");
        assertFalse(mobile.findViewById(R.id.register_layout_next).isEnabled());

        Activity forget = start(ForgetMobileActivity.class, null);
        // The forget screen has no agreement box; a valid number alone enables next.
        setText(forget, R.id.pswd_forget_layout_mobile, "13912345678");
        assertTrue(forget.findViewById(R.id.password_forget_layout_next).isEnabled());
        // Same length, but a number starting 12 is refused.
        setText(forget, R.id.pswd_forget_layout_mobile, "12912345678");
        assertFalse(forget.findViewById(R.id.password_forget_layout_next).isEnabled());
    }

    @Test
    public void registrationFormRefusesBadInput() {
        // Starts the form directly with the mobile extra, skipping the code screens.
        Intent intent = new Intent().putExtra(Globals.EXTRA_REGISTER_MOBILE, "13800000006");
        RegisterActivity register = start(RegisterActivity.class, intent);
        // Columns are store name, password, confirmation and expected toast. Each row passes the
        // checks before it, so the rows also pin their order. "short" has 5 characters and
        // "thirteen-char" 13, one on each side of the 6 to 12 range.
        String[][] cases = {
                {"", "secret6", "secret6", "Please enter your store name"},
                {"Shop", "short", "short", "Password must be 6 to 12 characters"},
                {"Shop", "thirteen-char", "thirteen-char", "Password must be 6 to 12 characters"},
                {"Shop", "secret6", "", "Please confirm the password"},
                {"Shop", "secret6", "secret7", "The passwords do not match"},
        };
        for (String[] c : cases) {
            setText(register, R.id.register_layout_store, c[0]);
            setText(register, R.id.register_layout_password, c[1]);
            setText(register, R.id.register_layout_password_again, c[2]);
            assertEquals(c[3], submitAndToast(register, R.id.register_activity_submit));
        }
        // None of the refused forms may start another screen.
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void newPasswordFormRefusesBadInput() {
        Intent intent = new Intent().putExtra(Globals.EXTRA_REGISTER_USERID, "u1");
        PasswordSettingActivity setting = start(PasswordSettingActivity.class, intent);
        // Columns are password, confirmation and expected toast. The "sec" row shows that the
        // confirmation's length is checked before it is compared with the password.
        String[][] cases = {
                {"", "", "Please enter a password"},
                {"short", "short", "Password must be 6 to 12 characters"},
                {"thirteen-char", "thirteen-char", "Password must be 6 to 12 characters"},
                {"secret6", "", "Please confirm the password"},
                {"secret6", "sec", "Password must be 6 to 12 characters"},
                {"secret6", "secret7", "The passwords do not match"},
        };
        for (String[] c : cases) {
            setText(setting, R.id.password_setting_layout_password, c[0]);
            setText(setting, R.id.password_setting_layout_password_again, c[1]);
            assertEquals(c[2], submitAndToast(setting, R.id.password_setting_activity_submit));
        }
        assertNull(shadowOf(setting).getNextStartedActivity());
    }
}

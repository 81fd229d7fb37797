/*
 * Checks that the Home screen copes with data that never loaded and with fragment views built a
 * second time. Without a login every tab's request fails, yet a posted Note event, taps on the
 * tabs and the password entry must all still work. Each fragment is then detached and attached
 * again, which tears down and rebuilds its view.
 */
package com.lorrevel.enote;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lorrevel.enote.activity.ForgetMobileActivity;
import com.lorrevel.enote.activity.HomeActivity;
import com.lorrevel.enote.entity.Note;
import com.lorrevel.enote.fragment.FormFragment;
import com.lorrevel.enote.fragment.TodayFragment;

import de.greenrobot.event.EventBus;

import org.junit.Test;

import java.time.LocalDate;

/** The Home tabs bear data that failed to load, and views that are made anew. */
public class HomeTest extends AppTestCase {

    @Test
    public void tabsBearAFailedLoadAndNewViews() {
        // no login: the server knows no user, so no tab's data loads
        HomeActivity home = start(HomeActivity.class, null);
        // Posts a note carrying only a count and day, which every EventBus subscriber must accept
        // without throwing.
        EventBus.getDefault().post(Note.fromJson("{\"count\":1,\"createTime\":\"" + LocalDate.now() + "\"}"));
        assertNoSubscriberFailed();
        click(home, R.id.tody_fragment_today_info);
        click(home, R.id.home_layout_tab_user);
        click(home, R.id.fragment_user_setting_password);
        // Even with no user data, the password entry leads to the screen that starts with the
        // mobile number.
        assertEquals(ForgetMobileActivity.class.getName(), nextIntent(home).getComponent().getClassName());

        FragmentManager manager = home.getSupportFragmentManager();
        for (Fragment fragment : new Fragment[]{TodayFragment.getInstance(), FormFragment.getInstance()}) {
            // commitNow runs each transaction at once, so the attach rebuilds the view before the
            // next fragment is handled.
            manager.beginTransaction().detach(fragment).commitNow();
            manager.beginTransaction().attach(fragment).commitNow();
        }
    }
}

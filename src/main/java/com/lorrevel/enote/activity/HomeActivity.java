/*
 * Hosts three fragments stacked in one container and switches between them by changing visibility
 * and tab text colour. onCreate binds the tab views, then init either adds new fragments under
 * fixed tags or adopts those the FragmentManager restored. onPostCreate shows the first tab, and
 * each tab click calls selectTab with its index. TAGS, mFragments and mTabs share the same index
 * order.
 */
package com.lorrevel.enote.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lorrevel.base.ui.activity.BaseActivity;
import com.lorrevel.enote.R;
import com.lorrevel.enote.fragment.FormFragment;
import com.lorrevel.enote.fragment.TodayFragment;
import com.lorrevel.enote.fragment.UserFragment;
import com.lorrevel.enote.utils.AppManager;

/**
 * Main screen: three tabs. The fragments are added once and the tabs not shown are made INVISIBLE,
 * not hidden (GONE), so their views stay alive (EventBus registrations) and laid out at full size.
 */
public class HomeActivity extends BaseActivity {

    /**
     * Entry i tags fragment i, so init can look each one up again after the activity is
     * re-created.
     */
    private static final String[] TAGS = {"home_today", "home_form", "home_user"};

    @InjectView(R.id.home_layout_tab_today)
    TextView mTabToday;
    @InjectView(R.id.home_layout_tab_form)
    TextView mTabForm;
    @InjectView(R.id.home_layout_tab_user)
    TextView mTabUser;

    private Fragment[] mFragments;
    private TextView[] mTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.inject(this);
        AppManager.getInstance().addActivity(this);
        init();
    }

    private void init() {
        mTabs = new TextView[]{mTabToday, mTabForm, mTabUser};
        // New instances are made every time, but any restored fragment replaces its entry below,
        // so only the missing ones are added.
        mFragments = new Fragment[]{TodayFragment.getInstance(), FormFragment.getInstance(), UserFragment.getInstance()};
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            // After a re-creation the FragmentManager has restored them already; use those.
            Fragment restored = manager.findFragmentByTag(TAGS[i]);
            if (restored != null) {
                mFragments[i] = restored;
            } else {
                transaction.add(R.id.home_layout_container, mFragments[i], TAGS[i]);
            }
        }
        // If every fragment was restored, the transaction is empty and commit adds nothing.
        transaction.commit();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The fragments' views exist from onStart on.
        selectTab(0);
    }

    private void selectTab(int index) {
        for (int i = 0; i < mFragments.length; i++) {
            // getView() stays null until the fragment's view is created, so this must run no
            // earlier than onPostCreate.
            mFragments[i].getView().setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
            // Example: selectTab(1) makes the form fragment visible, leaves today and user
            // INVISIBLE, and colours only mTabForm with app_color.
            mTabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.app_color : R.color.app_text_grey));
        }
    }

    @OnClick({R.id.home_layout_tab_today, R.id.home_layout_tab_form, R.id.home_layout_tab_user})
    void onClickTab(View view) {
        // Maps the clicked view's id to its index in mTabs; any other id changes nothing.
        switch (view.getId()) {
            case R.id.home_layout_tab_today:
                selectTab(0);
                break;
            case R.id.home_layout_tab_form:
                selectTab(1);
                break;
            case R.id.home_layout_tab_user:
                selectTab(2);
                break;
            default:
                break;
        }
    }
}

package com.lorrevel.base.ui.activity;

import android.view.Menu;
import android.view.View;

import com.lorrevel.base.ui.help.AppBarManager;

/**
 * Activity whose content is put below the shimmer app bar; the title goes to the app bar.
 */
public class AppBarActivity extends BaseActivity implements View.OnClickListener {

    private AppBarManager mAppBarManager;

    @Override
    public void setContentView(int layoutResID) {
        mAppBarManager = new AppBarManager(this, layoutResID);
        buildAppBar();
    }

    @Override
    public void setContentView(View view) {
        mAppBarManager = new AppBarManager(this, view);
        buildAppBar();
    }

    private void buildAppBar() {
        mAppBarManager.build();
        // The app bar shows its own title view; keep the toolbar's title hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Called by AppBarManager with the app bar and the content joined.
     */
    public void setSuperContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void setTitle(int titleId) {
        if (mAppBarManager != null) {
            mAppBarManager.setTitle(titleId);
        } else {
            super.setTitle(titleId);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (mAppBarManager != null) {
            mAppBarManager.setTitle(title);
        } else {
            super.setTitle(title);
        }
    }

    /**
     * Drawable id of the navigation icon; 0 shows none.
     */
    public int onCreateNavigationIcon() {
        return 0;
    }

    /**
     * String id of the navigation label beside the icon; 0 shows none.
     */
    public int onCreateNavigationLabel() {
        return 0;
    }

    public void onClickNavMenu() {
        finish();
    }

    public void onClickTitle(View view) {
    }

    public void setShortcutsVisible(Menu menu) {
    }

    @Override
    public void onClick(View v) {
    }
}

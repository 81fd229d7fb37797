/*
 * Wires a toolbar with a shimmering title around an AppBarActivity's content layout. The
 * constructor creates a ShimmerBarBuilder, and init then installs its toolbar as the support
 * action bar and sets up the title click and the navigation control from the activity's callbacks.
 * setTitle forwards to the builder. build must come last: it wraps the content under the toolbar
 * and hands the result to the activity.
 */
package com.lorrevel.base.ui.help;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.lorrevel.base.ui.activity.AppBarActivity;

public class AppBarManager {

    private ShimmerBarBuilder mShimmerBarBuilder;
    private AppBarActivity mActivity;

    public AppBarManager(AppBarActivity activity, int layoutResId) {
        mShimmerBarBuilder = new ShimmerBarBuilder(activity, layoutResId);
        mActivity = activity;
        init();
    }

    public AppBarManager(AppBarActivity activity, View layout) {
        mShimmerBarBuilder = new ShimmerBarBuilder(activity, layout);
        mActivity = activity;
        init();
    }

    public void setTitle(CharSequence title) {
        mShimmerBarBuilder.setTitle(title);
    }

    public void setTitle(int resId) {
        mShimmerBarBuilder.setTitle(resId);
    }

    private void init() {
        // Title clicks are routed back to the activity.
        mShimmerBarBuilder.mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.onClickTitle(view);
            }
        });
        mActivity.setSupportActionBar(mShimmerBarBuilder.mToolbar);
        // An icon id of zero or less means no navigation control is set up at all.
        int iconResId = mActivity.onCreateNavigationIcon();
        //导航icon
        if (iconResId > 0) {
            // With a positive label id, the icon and text share the separate navigation TextView.
            // Without one, the toolbar's own navigation icon is used. Either way a click calls
            // onClickNavMenu.
            int labelResId = mActivity.onCreateNavigationLabel();
            //导航label
            if (labelResId > 0) {
                Drawable drawable = mActivity.getResources().getDrawable(iconResId);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set to its minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mShimmerBarBuilder.mNavigation.setText(labelResId);
                mShimmerBarBuilder.mNavigation.setCompoundDrawables(drawable, null, null, null);
                mShimmerBarBuilder.mNavigation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mActivity.onClickNavMenu();
                    }
                });
            } else {
                mShimmerBarBuilder.mToolbar.setNavigationIcon(iconResId);
                mShimmerBarBuilder.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mActivity.onClickNavMenu();
                    }
                });
            }
        }
    }

    public void build() {
        View layout = mShimmerBarBuilder.addToolbar2ContentView();
        // The toolbar menu is handed over only after the combined layout becomes the content view.
        mActivity.setSuperContentView(layout);
        mActivity.setShortcutsVisible(mShimmerBarBuilder.mToolbar.getMenu());
    }
}

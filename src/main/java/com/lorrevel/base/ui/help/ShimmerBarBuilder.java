/*
 * Inflates the app bar layout and finds its toolbar, shimmering title and navigation text view. It
 * later stacks that bar above a content view inside a container layout. The content is either a
 * layout resource inflated in the first constructor or a view passed to the second. AppBarManager
 * reads the public view fields directly. Each call to addToolbar2ContentView adds the same bar and
 * content views to a newly inflated container.
 */
package com.lorrevel.base.ui.help;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.lorrevel.base.ui.R;

public class ShimmerBarBuilder {

    public Toolbar mToolbar;
    public ShimmerTextView mTitle;
    public View mAppBarLayout;
    public TextView mNavigation;
    private Shimmer mShimmer;
    private Context mContext;
    private View mLayout;
    private int mLayoutResId;
    private LayoutInflater mInflater;


    public ShimmerBarBuilder(Context context, int layoutResId) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutResId = layoutResId;
        mShimmer = new Shimmer();
        initView();
        initLayout();
    }

    /**
     * initLayout is not called here because the content view is supplied, and mLayoutResId stays
     * 0.
     */
    public ShimmerBarBuilder(Context context, View layout) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mShimmer = new Shimmer();
        mLayout = layout;
        initView();
    }

    public void setTitle(CharSequence title) {
        // The shimmer is cancelled before the text changes and restarted afterwards, so the
        // animation runs over the new title.
        mShimmer.cancel();
        mTitle.setText(title);
        mShimmer.start(mTitle);
    }

    public void setTitle(int resId) {
        mShimmer.cancel();
        mTitle.setText(resId);
        mShimmer.start(mTitle);
    }

    private void initLayout() {
        // Inflated with no parent, so the root's layout params take effect only once it is added
        // to the content frame.
        mLayout = mInflater.inflate(mLayoutResId, null);
    }

    @SuppressLint("NewApi")
    private void initView() {
        mAppBarLayout = mInflater.inflate(R.layout.app_bar, null);
        mToolbar = (Toolbar) mAppBarLayout.findViewById(R.id.app_bar_toolbar);
        // The title is looked up inside the toolbar, while the navigation view is looked up in the
        // whole bar layout.
        mTitle = (ShimmerTextView) mToolbar.findViewById(R.id.app_bar_title);
        mNavigation = (TextView) mAppBarLayout.findViewById(R.id.app_bar_navigation);
        // getDimension returns the elevation in pixels, and ViewCompat applies it where the
        // platform supports elevation.
        ViewCompat.setElevation(mAppBarLayout, mContext.getResources().getDimension
                (R.dimen.app_bar_elevation));
    }

    public View addToolbar2ContentView() {
        LinearLayout container = (LinearLayout) mInflater.inflate(R.layout.appbar_container, null);
        FrameLayout appBarContainer = (FrameLayout) container.findViewById(R.id.toolbar_container);
        FrameLayout contentContainer = (FrameLayout) container.findViewById(R.id.content_container);
        // The bar goes into the toolbar frame and the content into the content frame. The returned
        // container is what the activity shows.
        appBarContainer.addView(mAppBarLayout);
        contentContainer.addView(mLayout);
        return container;
    }
}

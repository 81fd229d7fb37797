/*
 * Binds GuideActivity's page indicator and view pager. inject finds each required view by id,
 * casts it to the field's type and stores it on the target; reset sets both fields back to null.
 */
package com.lorrevel.enote.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrevel.enote.R;

public class GuideActivity$$ViewInjector<T extends GuideActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks the id, so both views must exist in
    // activity_guide.
    view = finder.findRequiredView(source, R.id.guide_activity_indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.guide_activity_indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.guide_activity_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.guide_activity_viewpager, "field 'mViewPager'");
  }

  @Override public void reset(T target) {
    target.mIndicator = null;
    target.mViewPager = null;
  }
}

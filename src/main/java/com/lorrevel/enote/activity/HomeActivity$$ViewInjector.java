/*
 * Binds HomeActivity's three tab views from a layout source and routes their clicks to onClickTab;
 * ButterKnife.inject(this) in HomeActivity runs it. reset clears the same fields.
 */
package com.lorrevel.enote.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.enote.R;

public class HomeActivity$$ViewInjector<T extends HomeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting this description, when the id is absent from the source, so
    // a layout missing any tab fails at inject time.
    view = finder.findRequiredView(source, R.id.home_layout_tab_today, "field 'mTabToday' and method 'onClickTab'");
    target.mTabToday = finder.castView(view, R.id.home_layout_tab_today, "field 'mTabToday'");
    // DebouncingOnClickListener ignores further debounced clicks until the main looper re-enables
    // them, so a fast double tap calls onClickTab once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTab(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_layout_tab_form, "field 'mTabForm' and method 'onClickTab'");
    target.mTabForm = finder.castView(view, R.id.home_layout_tab_form, "field 'mTabForm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTab(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_layout_tab_user, "field 'mTabUser' and method 'onClickTab'");
    target.mTabUser = finder.castView(view, R.id.home_layout_tab_user, "field 'mTabUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTab(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.mTabToday = null;
    target.mTabForm = null;
    target.mTabUser = null;
  }
}

/*
 * Looks up the welcome screen's loading view by id and stores it in WelcomeActivity's
 * mLoadingView; reset clears that field again.
 */
package com.lorrevel.enote.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrevel.base.ui.view.MetaballView;
import com.lorrevel.enote.R;

public class WelcomeActivity$$ViewInjector<T extends com.lorrevel.enote.activity.WelcomeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.welcome_layout_loading, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.welcome_layout_loading, "field 'mLoadingView'");
  }

  @Override public void reset(T target) {
    target.mLoadingView = null;
  }
}

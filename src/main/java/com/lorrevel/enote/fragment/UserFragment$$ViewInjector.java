/*
 * Wires the user fragment's layout to its fields and click handlers. inject looks up each view by
 * resource id in the given source and assigns the six field-bound views to the target, casting the
 * ones typed as TextView. It also attaches debounced click listeners that call the fragment's
 * handler methods. UserFragment calls ButterKnife.inject from onViewCreated, so this runs only
 * once the view hierarchy exists. reset clears only the field references and leaves the listeners
 * on the views.
 */
package com.lorrevel.enote.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.enote.R;

public class UserFragment$$ViewInjector<T extends UserFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error when the id is not in the hierarchy, and the quoted
    // description names the field or method in that error.
    view = finder.findRequiredView(source, R.id.fragment_user_shop_name, "field 'mTvShopName'");
    target.mTvShopName = finder.castView(view, R.id.fragment_user_shop_name, "field 'mTvShopName'");
    // The update menu row is bound twice: as the field whose measured width sizes the progress
    // bar, and as the click target for onClickUpdate.
    view = finder.findRequiredView(source, R.id.fragment_user_menu_update, "field 'mProcessParentView' and method 'onClickUpdate'");
    target.mProcessParentView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickUpdate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_user_account, "field 'mTvAccount'");
    target.mTvAccount = finder.castView(view, R.id.fragment_user_account, "field 'mTvAccount'");
    view = finder.findRequiredView(source, R.id.fragment_user_update_default, "field 'mTvUpdateDefault'");
    target.mTvUpdateDefault = finder.castView(view, R.id.fragment_user_update_default, "field 'mTvUpdateDefault'");
    view = finder.findRequiredView(source, R.id.fragment_user_update_label, "field 'mTvUpdateLabel'");
    target.mTvUpdateLabel = finder.castView(view, R.id.fragment_user_update_label, "field 'mTvUpdateLabel'");
    view = finder.findRequiredView(source, R.id.fragment_user_menu_update_process, "field 'mProcessView'");
    target.mProcessView = view;
    // Views bound only for a method get no field, so reset has nothing to clear for them; their
    // listeners stay attached.
    view = finder.findRequiredView(source, R.id.fragment_user_menu_about, "method 'onClickAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAbout();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_user_menu_edit, "method 'onClickEditInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEditInfo(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_user_logout, "method 'doLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doLogout();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_user_setting_password, "method 'doSettingPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doSettingPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_user_menu_feed_back, "method 'onClickFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFeedback(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_user_menu_connect, "method 'onClickConnectUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickConnectUs(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_user_menu_share, "method 'onClickShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickShare(p0);
      }
    });
  }

  /**
   * Nulls exactly the six references set in inject, so the target stops holding views after they
   * go away; click listeners already set stay on the views.
   */
  @Override public void reset(T target) {
    target.mTvShopName = null;
    target.mProcessParentView = null;
    target.mTvAccount = null;
    target.mTvUpdateDefault = null;
    target.mTvUpdateLabel = null;
    target.mProcessView = null;
  }
}

/*
 * Binds PasswordSettingActivity's two password fields and its submit button from the view
 * hierarchy. It routes clicks on the submit button to the activity's doSubmit and clicks on the
 * back control to doBack. inject must run before the activity reads any of these fields, since
 * each field is assigned only here. reset clears the three field references afterwards.
 */
package com.lorrevel.enote.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.enote.R;

public class PasswordSettingActivity$$ViewInjector<T extends com.lorrevel.enote.activity.PasswordSettingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent instead of returning null; the description
    // string names the intended field or method in that failure.
    view = finder.findRequiredView(source, R.id.password_setting_layout_password, "field 'mEdtPassword'");
    target.mEdtPassword = finder.castView(view, R.id.password_setting_layout_password, "field 'mEdtPassword'");
    view = finder.findRequiredView(source, R.id.password_setting_activity_submit, "field 'mSubmit' and method 'doSubmit'");
    target.mSubmit = finder.castView(view, R.id.password_setting_activity_submit, "field 'mSubmit'");
    // The view looked up for mSubmit also gets the listener, so one lookup serves both the field
    // and the doSubmit binding; the debouncing listener filters rapid repeated clicks.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doSubmit();
        }
      });
    view = finder.findRequiredView(source, R.id.password_setting_layout_password_again, "field 'mPasswordAgain'");
    target.mPasswordAgain = finder.castView(view, R.id.password_setting_layout_password_again, "field 'mPasswordAgain'");
    // The back control has no field in the activity, so it only gets a listener.
    view = finder.findRequiredView(source, R.id.register_layout_back, "method 'doBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doBack();
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners set in inject are left on the views.
   */
  @Override public void reset(T target) {
    target.mEdtPassword = null;
    target.mSubmit = null;
    target.mPasswordAgain = null;
  }
}

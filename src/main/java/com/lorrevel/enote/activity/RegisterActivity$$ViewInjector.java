/*
 * Binds RegisterActivity's store-name field and its two password fields from the view hierarchy.
 * It sends clicks on the back control to doBack and clicks on the submit control to doSubmit. Each
 * field is assigned only in inject, so inject has to run before the activity reads them; reset
 * nulls those three references.
 */
package com.lorrevel.enote.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.enote.R;

public class RegisterActivity$$ViewInjector<T extends com.lorrevel.enote.activity.RegisterActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing; the string names the field in that failure.
    view = finder.findRequiredView(source, R.id.register_layout_store, "field 'mStore'");
    target.mStore = finder.castView(view, R.id.register_layout_store, "field 'mStore'");
    view = finder.findRequiredView(source, R.id.register_layout_password, "field 'mEdtPassword'");
    target.mEdtPassword = finder.castView(view, R.id.register_layout_password, "field 'mEdtPassword'");
    view = finder.findRequiredView(source, R.id.register_layout_password_again, "field 'mPasswordAgain'");
    target.mPasswordAgain = finder.castView(view, R.id.register_layout_password_again, "field 'mPasswordAgain'");
    // The back control only gets a listener because the activity keeps no field for it.
    view = finder.findRequiredView(source, R.id.register_layout_back, "method 'doBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doBack();
        }
      });
    // The submit control has no field either, so this lookup serves only the doSubmit binding;
    // debouncing filters rapid repeated taps.
    view = finder.findRequiredView(source, R.id.register_activity_submit, "method 'doSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doSubmit();
        }
      });
  }

  /**
   * Listeners attached in inject are left on their views; only the fields are cleared.
   */
  @Override public void reset(T target) {
    target.mStore = null;
    target.mEdtPassword = null;
    target.mPasswordAgain = null;
  }
}

/*
 * Binds the login screen's views and click handlers onto a LoginActivity. inject looks up each
 * view by resource id through the supplied finder and casts it into the matching field. It then
 * attaches listeners that call back into the activity's methods. reset nulls those field
 * references again but leaves the listeners on the views. inject needs the layout already in
 * place, since every lookup is required and searches the given source.
 */
package com.lorrevel.enote.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.enote.R;

public class LoginActivity$$ViewInjector<T extends com.lorrevel.enote.activity.LoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup carries a description naming the field or method, which ButterKnife puts into
    // its error when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.login_layout_account, "field 'mEdtAccount'");
    target.mEdtAccount = finder.castView(view, R.id.login_layout_account, "field 'mEdtAccount'");
    view = finder.findRequiredView(source, R.id.login_layout_password, "field 'mEdtPassword'");
    target.mEdtPassword = finder.castView(view, R.id.login_layout_password, "field 'mEdtPassword'");
    view = finder.findRequiredView(source, R.id.login_layout_submit, "field 'mSubmit' and method 'doSubmit'");
    target.mSubmit = finder.castView(view, R.id.login_layout_submit, "field 'mSubmit'");
    // DebouncingOnClickListener ignores clicks that arrive while an earlier debounced click is
    // still being handled, so a fast double tap does not step the submit button's state twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.doSubmit();
        }
      });
    view = finder.findRequiredView(source, R.id.login_layout_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.login_layout_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.login_layout_register, "field 'mRegister' and method 'doRegister'");
    target.mRegister = finder.castView(view, R.id.login_layout_register, "field 'mRegister'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.doRegister();
        }
      });
    view = finder.findRequiredView(source, R.id.login_layout_forget, "field 'mForget' and method 'doForget'");
    target.mForget = finder.castView(view, R.id.login_layout_forget, "field 'mForget'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.doForget();
        }
      });
    // The logo has no field, only a long-click listener, so reset has nothing to clear for it. The
    // boolean from onLongClickLogo tells Android whether the long press was consumed.
    view = finder.findRequiredView(source, R.id.login_layout_app_logo, "method 'onLongClickLogo'");
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override public boolean onLongClick(
          android.view.View view
        ) {
          return target.onLongClickLogo();
        }
      });
  }

  /**
   * Clears just the six field references; the click and long-click listeners set in inject stay on
   * the views.
   */
  @Override public void reset(T target) {
    target.mEdtAccount = null;
    target.mEdtPassword = null;
    target.mSubmit = null;
    target.mContent = null;
    target.mRegister = null;
    target.mForget = null;
  }
}

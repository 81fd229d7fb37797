/*
 * Wires the password-recovery screen's views into a ForgetMobileActivity. inject looks up the next
 * button and the mobile field and stores them in the target's fields, then routes clicks on the
 * next and back views to doNext and doBack; reset clears the two stored fields.
 */
package com.lorrevel.enote.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.enote.R;

public class ForgetMobileActivity$$ViewInjector<T extends ForgetMobileActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.password_forget_layout_next, "field 'mNextBtn' and method 'doNext'");
    target.mNextBtn = finder.castView(view, R.id.password_forget_layout_next, "field 'mNextBtn'");
    // The next view is both stored as mNextBtn and given the click handler, so disabling mNextBtn
    // also stops doNext from firing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doNext();
      }
    });
    view = finder.findRequiredView(source, R.id.pswd_forget_layout_mobile, "field 'mMobile'");
    target.mMobile = finder.castView(view, R.id.pswd_forget_layout_mobile, "field 'mMobile'");
    view = finder.findRequiredView(source, R.id.register_layout_back, "method 'doBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doBack();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.mNextBtn = null;
    target.mMobile = null;
  }
}

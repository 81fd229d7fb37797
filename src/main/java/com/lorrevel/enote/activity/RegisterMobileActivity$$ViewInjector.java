/*
 * Binds RegisterMobileActivity's agreement checkbox, mobile field and Next button, and attaches
 * their handlers. A checked change calls doChecked. Next, the agreement label and the back control
 * call doNext, doOnAgreement and doBack. The three fields are assigned only in inject, so inject
 * has to run before the activity uses them; reset nulls them.
 */
package com.lorrevel.enote.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.enote.R;

public class RegisterMobileActivity$$ViewInjector<T extends com.lorrevel.enote.activity.RegisterMobileActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The listener runs on every checked change, including changes made in code. Both arguments
    // are ignored because doChecked reads the box state itself.
    view = finder.findRequiredView(source, R.id.register_layout_agree_box, "field 'mCheckBox' and method 'doChecked'");
    target.mCheckBox = finder.castView(view, R.id.register_layout_agree_box, "field 'mCheckBox'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.doChecked();
        }
      });
    view = finder.findRequiredView(source, R.id.register_layout_mobile, "field 'mMobile'");
    target.mMobile = finder.castView(view, R.id.register_layout_mobile, "field 'mMobile'");
    // The same view serves both the mNextBtn field and the doNext click binding; debouncing
    // filters rapid repeated taps.
    view = finder.findRequiredView(source, R.id.register_layout_next, "field 'mNextBtn' and method 'doNext'");
    target.mNextBtn = finder.castView(view, R.id.register_layout_next, "field 'mNextBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doNext();
        }
      });
    // The agreement label has no field and only opens the agreement screen through doOnAgreement.
    view = finder.findRequiredView(source, R.id.register_layout_agree_label, "method 'doOnAgreement'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doOnAgreement();
        }
      });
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
   * Only field references are cleared; the listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.mCheckBox = null;
    target.mMobile = null;
    target.mNextBtn = null;
  }
}

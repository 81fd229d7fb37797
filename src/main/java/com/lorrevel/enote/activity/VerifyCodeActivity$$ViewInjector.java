/*
 * Attaches the views and click handlers of the code-verification screen to a VerifyCodeActivity
 * through ButterKnife's Finder. inject looks up each view by id and stores it in the target's
 * field, then wraps doNext, doResend and doBack in debouncing click listeners. reset clears the
 * four view fields.
 */
package com.lorrevel.enote.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.enote.R;

public class VerifyCodeActivity$$ViewInjector<T extends com.lorrevel.enote.activity.VerifyCodeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so every id
    // here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.register_layout_mobile_notice, "field 'mNoticeTv'");
    target.mNoticeTv = finder.castView(view, R.id.register_layout_mobile_notice, "field 'mNoticeTv'");
    view = finder.findRequiredView(source, R.id.register_layout_next, "field 'mNextBtn' and method 'doNext'");
    target.mNextBtn = finder.castView(view, R.id.register_layout_next, "field 'mNextBtn'");
    // The same view object gets the listener, so the click reaches the activity method and not a
    // copy.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.doNext();
        }
      });
    view = finder.findRequiredView(source, R.id.register_code_layout_resend, "field 'mResendTv' and method 'doResend'");
    target.mResendTv = finder.castView(view, R.id.register_code_layout_resend, "field 'mResendTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.doResend();
        }
      });
    view = finder.findRequiredView(source, R.id.register_layout_code, "field 'mCodeEdt'");
    target.mCodeEdt = finder.castView(view, R.id.register_layout_code, "field 'mCodeEdt'");
    // The back view is bound only to a method and has no field, which is why reset leaves it out.
    view = finder.findRequiredView(source, R.id.register_layout_back, "method 'doBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.doBack();
        }
      });
  }

  /**
   * Only the field references are nulled; the listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.mNoticeTv = null;
    target.mNextBtn = null;
    target.mResendTv = null;
    target.mCodeEdt = null;
  }
}

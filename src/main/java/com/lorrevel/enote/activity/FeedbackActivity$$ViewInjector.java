/*
 * Binds FeedbackActivity's three annotated views from its layout by id and casts each one to its
 * field's type; reset sets them back to null. No click listeners are bound, so the submit action
 * goes only through the options menu.
 */
package com.lorrevel.enote.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrevel.enote.R;

public class FeedbackActivity$$ViewInjector<T extends FeedbackActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup fails with the quoted field text if the id is absent, so the layout must contain
   * all three views.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_layout_textview, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.feedback_layout_textview, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.feedback_layout_label, "field 'mLabel'");
    target.mLabel = finder.castView(view, R.id.feedback_layout_label, "field 'mLabel'");
    view = finder.findRequiredView(source, R.id.feedback_layout_edittext, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.feedback_layout_edittext, "field 'mEditText'");
  }

  @Override public void reset(T target) {
    target.mTextView = null;
    target.mLabel = null;
    target.mEditText = null;
  }
}

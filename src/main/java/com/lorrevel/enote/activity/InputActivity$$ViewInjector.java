/*
 * Binds InputActivity's text field and its remaining-count label. inject finds each required view
 * by id, casts it and stores it in the target's field; reset clears both fields. No click handlers
 * are attached here.
 */
package com.lorrevel.enote.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrevel.enote.R;

public class InputActivity$$ViewInjector<T extends InputActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.input_layout_edittext, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.input_layout_edittext, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.input_layout_textview, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.input_layout_textview, "field 'mTextView'");
  }

  /**
   * Clearing the fields drops the activity's references to both views.
   */
  @Override public void reset(T target) {
    target.mEditText = null;
    target.mTextView = null;
  }
}

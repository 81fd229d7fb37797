/*
 * Binds AboutActivity's version TextView by its id on inject and clears that reference on reset.
 */
package com.lorrevel.enote.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrevel.enote.R;

public class AboutActivity$$ViewInjector<T extends AboutActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, and the field name appears in the error message.
    view = finder.findRequiredView(source, R.id.about_layout_code, "field 'mVersionCodeTv'");
    target.mVersionCodeTv = finder.castView(view, R.id.about_layout_code, "field 'mVersionCodeTv'");
  }

  @Override public void reset(T target) {
    target.mVersionCodeTv = null;
  }
}

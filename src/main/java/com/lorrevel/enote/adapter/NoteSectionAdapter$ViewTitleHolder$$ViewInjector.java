/*
 * Binds the single title view of a section header row into NoteSectionAdapter.ViewTitleHolder,
 * failing with the field name if the id is absent, and clears it on reset.
 */
package com.lorrevel.enote.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrevel.enote.R;

public class NoteSectionAdapter$ViewTitleHolder$$ViewInjector<T extends NoteSectionAdapter.ViewTitleHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_note_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.item_note_title, "field 'mTitle'");
  }

  @Override public void reset(T target) {
    target.mTitle = null;
  }
}

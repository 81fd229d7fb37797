/*
 * Binds the four text views of a note row in the sectioned list into
 * NoteSectionAdapter.ViewHolder, and nulls them on reset.
 */
package com.lorrevel.enote.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrevel.enote.R;

public class NoteSectionAdapter$ViewHolder$$ViewInjector<T extends NoteSectionAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Lookups are required, so a row layout missing any of these ids fails at once with the named
   * field. Found views are cast to each field's type.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.all_note_item_profit, "field 'mProfit'");
    target.mProfit = finder.castView(view, R.id.all_note_item_profit, "field 'mProfit'");
    view = finder.findRequiredView(source, R.id.all_note_item_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.all_note_item_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.all_note_item_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.all_note_item_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.all_note_item_label, "field 'mLabel'");
    target.mLabel = finder.castView(view, R.id.all_note_item_label, "field 'mLabel'");
  }

  /**
   * Lets the holder drop its references to the row's views.
   */
  @Override public void reset(T target) {
    target.mProfit = null;
    target.mTitle = null;
    target.mTime = null;
    target.mLabel = null;
  }
}

/*
 * Binds the four text views of a day-note row into NoteAdapterDemo.ViewHolder by id and clears
 * them on reset.
 */
package com.lorrevel.enote.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrevel.enote.R;

public class NoteAdapterDemo$ViewHolder$$ViewInjector<T extends NoteAdapterDemo.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * A missing id fails the lookup with the quoted field name, so the holder never starts with a
   * null view. Each found view is cast to its field's type.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.day_note_item_profit, "field 'mProfit'");
    target.mProfit = finder.castView(view, R.id.day_note_item_profit, "field 'mProfit'");
    view = finder.findRequiredView(source, R.id.day_note_item_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.day_note_item_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.day_note_item_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.day_note_item_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.day_note_item_label, "field 'mLabel'");
    target.mLabel = finder.castView(view, R.id.day_note_item_label, "field 'mLabel'");
  }

  /**
   * Releases the row's views from the holder.
   */
  @Override public void reset(T target) {
    target.mProfit = null;
    target.mTime = null;
    target.mTitle = null;
    target.mLabel = null;
  }
}

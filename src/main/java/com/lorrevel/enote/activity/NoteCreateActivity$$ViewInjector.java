/*
 * Binds the six note-entry views of NoteCreateActivity from a layout source. Debounced click
 * listeners go only on the product and remark views, which open pickers through onClickProduct and
 * onClickRemark. reset nulls the same six fields.
 */
package com.lorrevel.enote.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.enote.R;

public class NoteCreateActivity$$ViewInjector<T extends NoteCreateActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The date view gets no listener; it only shows the date that init picks.
    view = finder.findRequiredView(source, R.id.note_create_layout_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.note_create_layout_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.note_create_layout_product, "field 'mTvProduct' and method 'onClickProduct'");
    target.mTvProduct = finder.castView(view, R.id.note_create_layout_product, "field 'mTvProduct'");
    // Taps arriving before the main looper re-enables debounced clicks are dropped, so a fast
    // double tap runs onClickProduct once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickProduct();
      }
    });
    // The three number fields get no listener; checkNote and doNoteCreateTask read their text when
    // saving.
    view = finder.findRequiredView(source, R.id.note_create_layout_count, "field 'mEdtCount'");
    target.mEdtCount = finder.castView(view, R.id.note_create_layout_count, "field 'mEdtCount'");
    view = finder.findRequiredView(source, R.id.note_create_layout_cost, "field 'mEdtCost'");
    target.mEdtCost = finder.castView(view, R.id.note_create_layout_cost, "field 'mEdtCost'");
    view = finder.findRequiredView(source, R.id.note_create_layout_sale, "field 'mEdtSale'");
    target.mEdtSale = finder.castView(view, R.id.note_create_layout_sale, "field 'mEdtSale'");
    view = finder.findRequiredView(source, R.id.note_create_layout_remark, "field 'mTvRemark' and method 'onClickRemark'");
    target.mTvRemark = finder.castView(view, R.id.note_create_layout_remark, "field 'mTvRemark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRemark();
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.mTvDate = null;
    target.mTvProduct = null;
    target.mEdtCount = null;
    target.mEdtCost = null;
    target.mEdtSale = null;
    target.mTvRemark = null;
  }
}

/*
 * Binds NotesActivity's six @InjectView fields by id, casting each view to its declared type, and
 * nulls them again in reset.
 */
package com.lorrevel.enote.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrevel.enote.R;

public class NotesActivity$$ViewInjector<T extends NotesActivity> implements ButterKnife.Injector<T> {
  /**
   * Every view is looked up with findRequiredView, so a layout without one of these ids stops
   * injection. The swipe layout and list must exist before init wires them.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notes_layout_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.notes_layout_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.notes_layout_cost, "field 'mCost'");
    target.mCost = finder.castView(view, R.id.notes_layout_cost, "field 'mCost'");
    view = finder.findRequiredView(source, R.id.notes_layout_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.notes_layout_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.notes_layout_refresh, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.notes_layout_refresh, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.notes_layout_product_count, "field 'mProductCount'");
    target.mProductCount = finder.castView(view, R.id.notes_layout_product_count, "field 'mProductCount'");
    view = finder.findRequiredView(source, R.id.notes_layout_profit, "field 'mProfit'");
    target.mProfit = finder.castView(view, R.id.notes_layout_profit, "field 'mProfit'");
  }

  @Override public void reset(T target) {
    target.mListView = null;
    target.mCost = null;
    target.mPrice = null;
    target.mSwipeLayout = null;
    target.mProductCount = null;
    target.mProfit = null;
  }
}

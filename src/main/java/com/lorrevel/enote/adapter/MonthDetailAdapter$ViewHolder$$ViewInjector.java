/*
 * Binds the five text views of a month-detail day row into MonthDetailAdapter.ViewHolder by id,
 * and clears them again on reset.
 */
package com.lorrevel.enote.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrevel.enote.R;

public class MonthDetailAdapter$ViewHolder$$ViewInjector<T extends MonthDetailAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up as required, so a layout lacking any of these ids fails here with the
   * quoted field name instead of leaving a null field. Each found view is then cast to its field's
   * declared type.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.day_item_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.day_item_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.day_item_date_day, "field 'mDateDay'");
    target.mDateDay = finder.castView(view, R.id.day_item_date_day, "field 'mDateDay'");
    view = finder.findRequiredView(source, R.id.day_item_profit, "field 'mProfit'");
    target.mProfit = finder.castView(view, R.id.day_item_profit, "field 'mProfit'");
    view = finder.findRequiredView(source, R.id.day_item_cost, "field 'mCost'");
    target.mCost = finder.castView(view, R.id.day_item_cost, "field 'mCost'");
    view = finder.findRequiredView(source, R.id.day_item_date_month, "field 'mDateMonth'");
    target.mDateMonth = finder.castView(view, R.id.day_item_date_month, "field 'mDateMonth'");
  }

  /**
   * Drops the view references so the holder no longer keeps the row's views.
   */
  @Override public void reset(T target) {
    target.mPrice = null;
    target.mDateDay = null;
    target.mProfit = null;
    target.mCost = null;
    target.mDateMonth = null;
  }
}

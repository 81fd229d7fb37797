/*
 * Binds DayDetailActivity's annotated fields to the views in its layout and connects the Previous,
 * Next and Add views to their click methods. inject looks up each required view by id and casts it
 * to the field's type, and reset clears those fields again. The activity's onCreate triggers it
 * through ButterKnife.inject.
 */
package com.lorrevel.enote.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.enote.R;

/**
 * The type parameter lets the same binding serve DayDetailActivity and any subclass of it.
 */
public class DayDetailActivity$$ViewInjector<T extends DayDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the quoted field text when an id is absent, so a layout that lacks
   * any of these ten views cannot be bound.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.day_detail_layout_next, "field 'mNext' and method 'onClickNext'");
    target.mNext = view;
    // The debouncing listener ignores a repeat click that arrives before the first one is handled,
    // so one quick double tap does not step two days or open two create screens.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickNext();
        }
      });
    view = finder.findRequiredView(source, R.id.day_detail_layout_profit, "field 'mProfit'");
    target.mProfit = finder.castView(view, R.id.day_detail_layout_profit, "field 'mProfit'");
    view = finder.findRequiredView(source, R.id.day_detail_layout_previous, "field 'mPrevious' and method 'onClickPrevious'");
    target.mPrevious = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickPrevious();
        }
      });
    view = finder.findRequiredView(source, R.id.day_detail_layout_cost, "field 'mCost'");
    target.mCost = finder.castView(view, R.id.day_detail_layout_cost, "field 'mCost'");
    view = finder.findRequiredView(source, R.id.day_detail_layout_date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.day_detail_layout_date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.day_detail_layout_add, "field 'mAdd' and method 'onClickAdd'");
    target.mAdd = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickAdd();
        }
      });
    view = finder.findRequiredView(source, R.id.day_detail_layout_product_count, "field 'mProductCount'");
    target.mProductCount = finder.castView(view, R.id.day_detail_layout_product_count, "field 'mProductCount'");
    view = finder.findRequiredView(source, R.id.day_detail_layout_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.day_detail_layout_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.day_detail_layout_refresh, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.day_detail_layout_refresh, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.day_detail_layout_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.day_detail_layout_price, "field 'mPrice'");
  }

  /**
   * Clears every bound field so the activity no longer holds its views after reset.
   */
  @Override public void reset(T target) {
    target.mNext = null;
    target.mProfit = null;
    target.mPrevious = null;
    target.mCost = null;
    target.mDate = null;
    target.mAdd = null;
    target.mProductCount = null;
    target.mListView = null;
    target.mSwipeLayout = null;
    target.mPrice = null;
  }
}

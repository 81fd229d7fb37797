/*
 * Binds MonthDetailActivity's list and swipe-layout fields by resource id and wires the empty
 * layout's click to onClickEmpty; reset clears only the two fields.
 */
package com.lorrevel.enote.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.enote.R;

public class MonthDetailActivity$$ViewInjector<T extends com.lorrevel.enote.activity.MonthDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.month_detail_layout_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.month_detail_layout_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.month_detail_layout_refresh, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.month_detail_layout_refresh, "field 'mSwipeLayout'");
    // The empty layout gets no field, only a debounced click listener that reloads the list
    // through onClickEmpty.
    view = finder.findRequiredView(source, R.id.empty_layout, "method 'onClickEmpty'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickEmpty();
        }
      });
  }

  @Override public void reset(T target) {
    target.mListView = null;
    target.mSwipeLayout = null;
  }
}

/*
 * Binds NoteDetailActivity's eleven @InjectView fields to views found by id in a source object,
 * and clears them again in reset. ButterKnife.inject(this) in onCreate reaches inject here with
 * the activity as both the target and the source.
 */
package com.lorrevel.enote.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrevel.enote.R;

public class NoteDetailActivity$$ViewInjector<T extends NoteDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * For each field, findRequiredView looks up the id and castView converts the result to the
   * field's declared type. The quoted field name is the text used if either step fails. A single
   * local variable is reused for every lookup.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.note_detail_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.note_detail_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.note_detail_layout_contentview, "field 'mContentView'");
    // mContentView is declared as a plain View, so it is assigned with no cast.
    target.mContentView = view;
    view = finder.findRequiredView(source, R.id.note_detail_cost_total, "field 'mTvCostTotal'");
    target.mTvCostTotal = finder.castView(view, R.id.note_detail_cost_total, "field 'mTvCostTotal'");
    view = finder.findRequiredView(source, R.id.note_detail_remark, "field 'mTvRemark'");
    target.mTvRemark = finder.castView(view, R.id.note_detail_remark, "field 'mTvRemark'");
    view = finder.findRequiredView(source, R.id.note_detail_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.note_detail_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.note_detail_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.note_detail_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.note_detail_price_total, "field 'mTvPriceTotal'");
    target.mTvPriceTotal = finder.castView(view, R.id.note_detail_price_total, "field 'mTvPriceTotal'");
    view = finder.findRequiredView(source, R.id.note_detail_scrap, "field 'mIvScrap'");
    target.mIvScrap = finder.castView(view, R.id.note_detail_scrap, "field 'mIvScrap'");
    view = finder.findRequiredView(source, R.id.note_detail_cost, "field 'mTvCost'");
    target.mTvCost = finder.castView(view, R.id.note_detail_cost, "field 'mTvCost'");
    view = finder.findRequiredView(source, R.id.note_detail_profit, "field 'mTvProfit'");
    target.mTvProfit = finder.castView(view, R.id.note_detail_profit, "field 'mTvProfit'");
    view = finder.findRequiredView(source, R.id.note_detail_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.note_detail_count, "field 'mTvCount'");
  }

  @Override public void reset(T target) {
    target.mTvDate = null;
    target.mContentView = null;
    target.mTvCostTotal = null;
    target.mTvRemark = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvPriceTotal = null;
    target.mIvScrap = null;
    target.mTvCost = null;
    target.mTvProfit = null;
    target.mTvCount = null;
  }
}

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
    view = finder.findRequiredView(source, R.id.note_detail_date, "field 'mEdtDate'");
    target.mEdtDate = finder.castView(view, R.id.note_detail_date, "field 'mEdtDate'");
    view = finder.findRequiredView(source, R.id.note_detail_layout_contentview, "field 'mContentView'");
    // mContentView is declared as a plain View, so it is assigned with no cast.
    target.mContentView = view;
    view = finder.findRequiredView(source, R.id.note_detail_cost_total, "field 'mEdtCostTotal'");
    target.mEdtCostTotal = finder.castView(view, R.id.note_detail_cost_total, "field 'mEdtCostTotal'");
    view = finder.findRequiredView(source, R.id.note_detail_remark, "field 'mEdtRemark'");
    target.mEdtRemark = finder.castView(view, R.id.note_detail_remark, "field 'mEdtRemark'");
    view = finder.findRequiredView(source, R.id.note_detail_title, "field 'mEdtTitle'");
    target.mEdtTitle = finder.castView(view, R.id.note_detail_title, "field 'mEdtTitle'");
    view = finder.findRequiredView(source, R.id.note_detail_price, "field 'mEdtPrice'");
    target.mEdtPrice = finder.castView(view, R.id.note_detail_price, "field 'mEdtPrice'");
    view = finder.findRequiredView(source, R.id.note_detail_price_total, "field 'mEdtPriceTotal'");
    target.mEdtPriceTotal = finder.castView(view, R.id.note_detail_price_total, "field 'mEdtPriceTotal'");
    view = finder.findRequiredView(source, R.id.note_detail_scrap, "field 'mIvScrap'");
    target.mIvScrap = finder.castView(view, R.id.note_detail_scrap, "field 'mIvScrap'");
    view = finder.findRequiredView(source, R.id.note_detail_cost, "field 'mEdtCost'");
    target.mEdtCost = finder.castView(view, R.id.note_detail_cost, "field 'mEdtCost'");
    view = finder.findRequiredView(source, R.id.note_detail_profit, "field 'mEdtProfit'");
    target.mEdtProfit = finder.castView(view, R.id.note_detail_profit, "field 'mEdtProfit'");
    view = finder.findRequiredView(source, R.id.note_detail_count, "field 'mEdtCount'");
    target.mEdtCount = finder.castView(view, R.id.note_detail_count, "field 'mEdtCount'");
  }

  @Override public void reset(T target) {
    target.mEdtDate = null;
    target.mContentView = null;
    target.mEdtCostTotal = null;
    target.mEdtRemark = null;
    target.mEdtTitle = null;
    target.mEdtPrice = null;
    target.mEdtPriceTotal = null;
    target.mIvScrap = null;
    target.mEdtCost = null;
    target.mEdtProfit = null;
    target.mEdtCount = null;
  }
}

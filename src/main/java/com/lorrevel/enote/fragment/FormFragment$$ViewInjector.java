/*
 * Binds the views of the FormFragment layout to the fragment's fields, wires two click handlers,
 * and can clear those fields again. inject finds each view by id in source through the ButterKnife
 * Finder, casts it to the field's declared type and stores it on target. reset sets the same 33
 * fields back to null. Because the fields are written directly, FormFragment must keep them
 * non-private and in this package. inject has to run before any FormFragment code that touches
 * these fields.
 */
package com.lorrevel.enote.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.enote.R;

/**
 * The type bound lets inject assign FormFragment's fields and call its click methods on a subclass
 * instance as well.
 */
public class FormFragment$$ViewInjector<T extends com.lorrevel.enote.fragment.FormFragment> implements ButterKnife.Injector<T> {

  /**
   * source is the root searched for each id, the view passed to ButterKnife.inject. target is
   * final because the two anonymous click listeners below capture it. The lookups are independent
   * of one another, so their order does not matter.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView never hands back null. When no view has the id, ButterKnife fails with an
    // error naming the description string, such as field 'mMonthPriceLabel', so a missing id in
    // the layout shows up here at inflation time rather than as a later null.
    view = finder.findRequiredView(source, R.id.form_fragment_month_price_label, "field 'mMonthPriceLabel'");
    // castView casts to the type of the field being assigned. If the layout holds a different kind
    // of view at this id, the injection fails with the same description.
    target.mMonthPriceLabel = finder.castView(view, R.id.form_fragment_month_price_label, "field 'mMonthPriceLabel'");
    view = finder.findRequiredView(source, R.id.form_fragment_month_price, "field 'mMonthPrice'");
    target.mMonthPrice = finder.castView(view, R.id.form_fragment_month_price, "field 'mMonthPrice'");
    view = finder.findRequiredView(source, R.id.form_fragment_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.form_fragment_refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.form_fragment_top4_process, "field 'mTop4Process'");
    target.mTop4Process = finder.castView(view, R.id.form_fragment_top4_process, "field 'mTop4Process'");
    view = finder.findRequiredView(source, R.id.form_fragment_top1_label, "field 'mTop1Label'");
    target.mTop1Label = finder.castView(view, R.id.form_fragment_top1_label, "field 'mTop1Label'");
    view = finder.findRequiredView(source, R.id.fragment_form_profit_precentage_layout, "field 'mProfitParent'");
    target.mProfitParent = finder.castView(view, R.id.fragment_form_profit_precentage_layout, "field 'mProfitParent'");
    view = finder.findRequiredView(source, R.id.form_fragment_top4_label, "field 'mTop4Label'");
    target.mTop4Label = finder.castView(view, R.id.form_fragment_top4_label, "field 'mTop4Label'");
    view = finder.findRequiredView(source, R.id.fragment_form_statistics_group, "field 'mStatisticsParent'");
    target.mStatisticsParent = finder.castView(view, R.id.fragment_form_statistics_group, "field 'mStatisticsParent'");
    view = finder.findRequiredView(source, R.id.form_fragment_top2_label, "field 'mTop2Label'");
    target.mTop2Label = finder.castView(view, R.id.form_fragment_top2_label, "field 'mTop2Label'");
    view = finder.findRequiredView(source, R.id.form_fragment_top3_money, "field 'mTop3Money'");
    target.mTop3Money = finder.castView(view, R.id.form_fragment_top3_money, "field 'mTop3Money'");
    view = finder.findRequiredView(source, R.id.form_fragment_month_profit, "field 'mMonthProfit'");
    target.mMonthProfit = finder.castView(view, R.id.form_fragment_month_profit, "field 'mMonthProfit'");
    view = finder.findRequiredView(source, R.id.form_fragment_month_cost, "field 'mMonthCost'");
    target.mMonthCost = finder.castView(view, R.id.form_fragment_month_cost, "field 'mMonthCost'");
    view = finder.findRequiredView(source, R.id.form_fragment_top3_process, "field 'mTop3Process'");
    target.mTop3Process = finder.castView(view, R.id.form_fragment_top3_process, "field 'mTop3Process'");
    view = finder.findRequiredView(source, R.id.form_fragment_top1_money, "field 'mTop1Money'");
    target.mTop1Money = finder.castView(view, R.id.form_fragment_top1_money, "field 'mTop1Money'");
    view = finder.findRequiredView(source, R.id.fragment_form_statistics_top, "field 'mStatisticsTop'");
    target.mStatisticsTop = finder.castView(view, R.id.fragment_form_statistics_top, "field 'mStatisticsTop'");
    view = finder.findRequiredView(source, R.id.fragment_form_statistics_month, "field 'mStatisticsMonth'");
    target.mStatisticsMonth = finder.castView(view, R.id.fragment_form_statistics_month, "field 'mStatisticsMonth'");
    view = finder.findRequiredView(source, R.id.form_fragment_month_profit_label, "field 'mMonthProfitLabel'");
    target.mMonthProfitLabel = finder.castView(view, R.id.form_fragment_month_profit_label, "field 'mMonthProfitLabel'");
    // This view backs both a field and a click method, which is why its description names both.
    view = finder.findRequiredView(source, R.id.fragment_form_statistics_date, "field 'mCurrentDate' and method 'onClickDate'");
    target.mCurrentDate = finder.castView(view, R.id.fragment_form_statistics_date, "field 'mCurrentDate'");
    // The listener goes on the found view before the next lookup reassigns view. A
    // DebouncingOnClickListener ignores further clicks that arrive right after one it has handled,
    // so a double tap opens one month dialog, not two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          // onClickDate is package-private in FormFragment and reachable here only because both
          // classes share a package.
          target.onClickDate();
        }
      });
    view = finder.findRequiredView(source, R.id.form_fragment_top5_process, "field 'mTop5Process'");
    target.mTop5Process = finder.castView(view, R.id.form_fragment_top5_process, "field 'mTop5Process'");
    view = finder.findRequiredView(source, R.id.form_fragment_top2_process, "field 'mTop2Process'");
    target.mTop2Process = finder.castView(view, R.id.form_fragment_top2_process, "field 'mTop2Process'");
    view = finder.findRequiredView(source, R.id.form_fragment_top4_money, "field 'mTop4Money'");
    target.mTop4Money = finder.castView(view, R.id.form_fragment_top4_money, "field 'mTop4Money'");
    view = finder.findRequiredView(source, R.id.form_fragment_top1_process_clone, "field 'mTop1ProcessClone'");
    // mTop1ProcessClone is declared as a plain View, so the found view is stored without a cast.
    target.mTop1ProcessClone = view;
    view = finder.findRequiredView(source, R.id.form_fragment_top5_label, "field 'mTop5Label'");
    target.mTop5Label = finder.castView(view, R.id.form_fragment_top5_label, "field 'mTop5Label'");
    view = finder.findRequiredView(source, R.id.form_fragment_month_cost_clone, "field 'mMonthCostClone'");
    target.mMonthCostClone = finder.castView(view, R.id.form_fragment_month_cost_clone, "field 'mMonthCostClone'");
    view = finder.findRequiredView(source, R.id.form_fragment_top2_money, "field 'mTop2Money'");
    target.mTop2Money = finder.castView(view, R.id.form_fragment_top2_money, "field 'mTop2Money'");
    view = finder.findRequiredView(source, R.id.fragment_form_profit_precentage, "field 'mProfitPercentage'");
    target.mProfitPercentage = finder.castView(view, R.id.fragment_form_profit_precentage, "field 'mProfitPercentage'");
    view = finder.findRequiredView(source, R.id.form_fragment_month_price_clone, "field 'mMonthPriceClone'");
    target.mMonthPriceClone = finder.castView(view, R.id.form_fragment_month_price_clone, "field 'mMonthPriceClone'");
    view = finder.findRequiredView(source, R.id.form_fragment_month_cost_label, "field 'mMonthCostLabel'");
    target.mMonthCostLabel = finder.castView(view, R.id.form_fragment_month_cost_label, "field 'mMonthCostLabel'");
    view = finder.findRequiredView(source, R.id.form_fragment_top3_label, "field 'mTop3Label'");
    target.mTop3Label = finder.castView(view, R.id.form_fragment_top3_label, "field 'mTop3Label'");
    // Like the date view, this one feeds both mDetail and a debounced click handler.
    view = finder.findRequiredView(source, R.id.fragment_form_statistics_detail, "field 'mDetail' and method 'onClickDetail'");
    target.mDetail = finder.castView(view, R.id.fragment_form_statistics_detail, "field 'mDetail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          // Routes the click to onClickDetail, which opens the detail screen for the month shown.
          target.onClickDetail();
        }
      });
    view = finder.findRequiredView(source, R.id.form_fragment_top5_money, "field 'mTop5Money'");
    target.mTop5Money = finder.castView(view, R.id.form_fragment_top5_money, "field 'mTop5Money'");
    view = finder.findRequiredView(source, R.id.form_fragment_top1_process, "field 'mTop1Process'");
    target.mTop1Process = finder.castView(view, R.id.form_fragment_top1_process, "field 'mTop1Process'");
    view = finder.findRequiredView(source, R.id.form_fragment_month_profit_clone, "field 'mMonthProfitClone'");
    // This is the last lookup; after it, every field that reset clears holds a view.
    target.mMonthProfitClone = finder.castView(view, R.id.form_fragment_month_profit_clone, "field 'mMonthProfitClone'");
  }

  /**
   * Nulls each field that inject set, in no required order, so the fragment keeps no references to
   * those views afterwards. The two click listeners set in inject are not removed here.
   */
  @Override public void reset(T target) {
    target.mMonthPriceLabel = null;
    target.mMonthPrice = null;
    target.mRefreshLayout = null;
    target.mTop4Process = null;
    target.mTop1Label = null;
    target.mProfitParent = null;
    target.mTop4Label = null;
    target.mStatisticsParent = null;
    target.mTop2Label = null;
    target.mTop3Money = null;
    target.mMonthProfit = null;
    target.mMonthCost = null;
    target.mTop3Process = null;
    target.mTop1Money = null;
    target.mStatisticsTop = null;
    target.mStatisticsMonth = null;
    target.mMonthProfitLabel = null;
    target.mCurrentDate = null;
    target.mTop5Process = null;
    target.mTop2Process = null;
    target.mTop4Money = null;
    target.mTop1ProcessClone = null;
    target.mTop5Label = null;
    target.mMonthCostClone = null;
    target.mTop2Money = null;
    target.mProfitPercentage = null;
    target.mMonthPriceClone = null;
    target.mMonthCostLabel = null;
    target.mTop3Label = null;
    target.mDetail = null;
    target.mTop5Money = null;
    target.mTop1Process = null;
    target.mMonthProfitClone = null;
  }
}

/*
 * Binds TodayFragment's seven TextView fields to views in its layout and attaches click handlers
 * to three more views. inject runs when the fragment calls ButterKnife.inject(this, view), and
 * reset clears the field references afterwards. Each lookup uses findRequiredView, so a layout
 * missing any of these ids makes inject fail. The quoted text names the field or method in that
 * error.
 */
package com.lorrevel.enote.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.enote.R;

public class TodayFragment$$ViewInjector<T extends com.lorrevel.enote.fragment.TodayFragment> implements ButterKnife.Injector<T> {
	
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
			View view;
			// Each field takes two steps: find the view by id in source, then cast it to the
			// field's type.
			view = finder.findRequiredView(source, R.id.today_fragment_date, "field 'mDateTv'");
			target.mDateTv = finder.castView(view, R.id.today_fragment_date, "field 'mDateTv'");
			view = finder.findRequiredView(source, R.id.today_fragment_cost, "field 'mCostTv'");
			target.mCostTv = finder.castView(view, R.id.today_fragment_cost, "field 'mCostTv'");
			view = finder.findRequiredView(source, R.id.today_fragment_profit, "field 'mProfitTv'");
			target.mProfitTv = finder.castView(view, R.id.today_fragment_profit, "field 'mProfitTv'");
			view = finder.findRequiredView(source, R.id.today_fragment_price, "field 'mPriceTv'");
			target.mPriceTv = finder.castView(view, R.id.today_fragment_price, "field 'mPriceTv'");
			view = finder.findRequiredView(source, R.id.today_fragment_product_count, "field 'mProductCountTv'");
			target.mProductCountTv = finder.castView(view, R.id.today_fragment_product_count, "field 'mProductCountTv'");
			view = finder.findRequiredView(source, R.id.today_fragment_note_count, "field 'mCountTv'");
			target.mCountTv = finder.castView(view, R.id.today_fragment_note_count, "field 'mCountTv'");
			view = finder.findRequiredView(source, R.id.today_fragment_all, "field 'mAllTv'");
			target.mAllTv = finder.castView(view, R.id.today_fragment_all, "field 'mAllTv'");
			// The id is spelled tody_ here, and it must match that spelling in the layout and in
			// the @OnClick on onClickTodayInfo.
			view = finder.findRequiredView(source, R.id.tody_fragment_today_info, "method 'onClickTodayInfo'");
			// DebouncingOnClickListener passes a click on to doClick only while clicks are
			// enabled, so a fast repeat tap does not start the same screen twice.
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(android.view.View p0) {
					target.onClickTodayInfo();
				}
			});
			view = finder.findRequiredView(source, R.id.today_fragment_add, "method 'onClickAdd'");
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(android.view.View p0) {
					target.onClickAdd();
				}
			});
			view = finder.findRequiredView(source, R.id.today_fragment_all_layout, "method 'onClickNotes'");
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(android.view.View p0) {
					target.onClickNotes();
				}
			});
		}

	@Override
	public void reset(T target) {
			target.mDateTv = null;
			target.mCostTv = null;
			target.mProfitTv = null;
			target.mPriceTv = null;
			target.mProductCountTv = null;
			target.mCountTv = null;
			target.mAllTv = null;
		}
}

/*
 * Binds the search screen's layout to SearchProductActivity's fields and click handlers. inject
 * looks up each required view by id in source through the finder, casts it to the field's type
 * where needed, stores it in the target and attaches click listeners that call the target's
 * handler methods. The quoted strings name the field or method so a missing view can be reported.
 * reset clears only the fields, so the listeners stay on their views.
 */
package com.lorrevel.enote.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.enote.R;

public class SearchProductActivity$$ViewInjector<T extends com.lorrevel.enote.activity.SearchProductActivity>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.search_product_layout_result, "field 'mResultList'");
		target.mResultList = finder.castView(view, R.id.search_product_layout_result, "field 'mResultList'");
		// One view both fills mSearchNoticeLayout and gets the onClickSelf listener.
		view = finder.findRequiredView(source, R.id.search_product_layout_self,
				"field 'mSearchNoticeLayout' and method 'onClickSelf'");
		target.mSearchNoticeLayout = view;
		// ButterKnife's debouncing listener drops further clicks until the current one has been
		// handled, so a double tap does not run the handler twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickSelf();
			}
		});
		view = finder.findRequiredView(source, R.id.search_product_layout_scrollview, "field 'mScrollView'");
		target.mScrollView = view;
		view = finder.findRequiredView(source, R.id.search_product_layout_search, "field 'mEditText'");
		target.mEditText = finder.castView(view, R.id.search_product_layout_search, "field 'mEditText'");
		view = finder.findRequiredView(source, R.id.search_product_layout_hot, "field 'mHotLayout'");
		target.mHotLayout = finder.castView(view, R.id.search_product_layout_hot, "field 'mHotLayout'");
		view = finder.findRequiredView(source, R.id.search_product_layout_history, "field 'mHistoryLayout'");
		target.mHistoryLayout = finder.castView(view, R.id.search_product_layout_history, "field 'mHistoryLayout'");
		// The submit and back views are looked up only for their listeners; no field keeps them,
		// so reset has nothing to clear for them.
		view = finder.findRequiredView(source, R.id.search_product_layout_submit, "method 'onClickSubmit'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickSubmit();
			}
		});
		view = finder.findRequiredView(source, R.id.search_product_layout_back, "method 'onClickBack'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickBack();
			}
		});
	}

	@Override
	public void reset(T target) {
		target.mResultList = null;
		target.mSearchNoticeLayout = null;
		target.mScrollView = null;
		target.mEditText = null;
		target.mHotLayout = null;
		target.mHistoryLayout = null;
	}
}

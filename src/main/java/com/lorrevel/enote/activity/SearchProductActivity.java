/*
 * Lets the user pick a product, either from a network search on the typed text or from history and
 * hot labels loaded from two local databases. While the box is empty the scroll view with the
 * label lists shows; typing hides it and schedules a delayed search, and each keystroke replaces
 * the pending one. The base activity delivers the search's outcome to onResponse or onFailure,
 * which switch between the result list and the no-result notice. Tapping a label, the submit
 * button or the notice ends in setResultData, which returns the product to the caller and
 * finishes.
 */
package com.lorrevel.enote.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.lorrevel.base.http.model.ApiResult;
import com.lorrevel.base.ui.activity.BaseActivity;
import com.lorrevel.enote.R;
import com.lorrevel.enote.adapter.ProductLabelAdapter;
import com.lorrevel.enote.api.SearchApi;
import com.lorrevel.enote.database.HistoryDatabase;
import com.lorrevel.enote.database.HotDatabase;
import com.lorrevel.enote.entity.ProductLabel;
import com.lorrevel.enote.globals.Globals;
import com.lorrevel.enote.utils.LogUtils;
import com.lorrevel.enote.utils.StringUtils;
import com.lorrevel.enote.utils.ToastUtils;
import com.lorrevel.enote.view.FlowLayout;

import java.util.ArrayList;

public class SearchProductActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>, TextWatcher {
	/**
	 * The two loader ids tell onCreateLoader and onLoadFinished which database a loader belongs
	 * to.
	 */
	private static final int ID_HISTORY_MANAGE = 1;
	private static final int ID_HOT_MANAGE = 2;
	/**
	 * Marks the delayed search message so afterTextChanged can find and remove it.
	 */
	private static final int MESSAGE_SEARCH = 10000;

	@InjectView(R.id.search_product_layout_result)
	ListView mResultList;
	/**
	 * 搜不到产品的提示
	 */
	@InjectView(R.id.search_product_layout_self)
	View mSearchNoticeLayout;
	/**
	 * 最外层的滚动控件
	 */
	@InjectView(R.id.search_product_layout_scrollview)
	View mScrollView;
	@InjectView(R.id.search_product_layout_search)
	EditText mEditText;
	@InjectView(R.id.search_product_layout_hot)
	FlowLayout mHotLayout;
	@InjectView(R.id.search_product_layout_history)
	FlowLayout mHistoryLayout;

	private ProductLabelAdapter mAdapter;
	private HistoryDatabase mHistoryDb;
	private HotDatabase mHotDb;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			doSearch(msg.obj.toString());
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_product);
		// Injection must come before init, which uses mResultList and mEditText.
		ButterKnife.inject(this);
		init();
	}

	private void init() {
		mHistoryDb = new HistoryDatabase(this);
		mHotDb = new HotDatabase(this);

		mAdapter = new ProductLabelAdapter(this);
		mResultList.setAdapter(mAdapter);

		// Each loader's cursor arrives later in onLoadFinished with its id.
		getSupportLoaderManager().initLoader(ID_HISTORY_MANAGE, null, this);
		getSupportLoaderManager().initLoader(ID_HOT_MANAGE, null, this);
		mEditText.addTextChangedListener(this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		if (StringUtils.isEmpty(mEditText.getText().toString())) {
			// 取消尚未执行的延后搜索
			mHandler.removeMessages(MESSAGE_SEARCH);
			// A search still in flight would show its results over the lists below.
			cancelAllRequest();
			mSearchNoticeLayout.setVisibility(View.GONE);
			mScrollView.setVisibility(View.VISIBLE);
			((View) mResultList.getParent()).setVisibility(View.GONE);
		} else {
			// 控制界面
			mSearchNoticeLayout.setVisibility(View.GONE);
			mScrollView.setVisibility(View.GONE);
			// 取消之前的延后搜索
			if (mHandler.hasMessages(MESSAGE_SEARCH)) {
				mHandler.removeMessages(MESSAGE_SEARCH);
			}
			// 发送新的延后搜索
			Message msg = mHandler.obtainMessage();
			// The text is copied as a String now, so later edits do not change what this message
			// searches.
			msg.obj = s.toString();
			msg.what = MESSAGE_SEARCH;
			// 这里延后1000毫秒搜索，在每次触发了afterTextChanged方法以后
			mHandler.sendMessageDelayed(msg, 1000);
		}
	}

	private void doSearch(String key) {
		// Earlier requests are cancelled before the new post, the same call the empty-text branch
		// makes.
		cancelAllRequest();
		// Page 1 is the only page ever requested.
		doPost(Globals.getUrl(), SearchApi.getParams(key, 1), SearchApi.TAG);
	}

	@Override
	public void onResponse(ApiResult result, int tag) {
		// The tag tells which request answered; tags other than SearchApi.TAG go straight to the
		// base class.
		switch (tag) {
		case SearchApi.TAG:
			// Code 0 counts as success; any other code only shows the server message and leaves
			// the views as they are.
			if (result.getCode() == 0) {
				ArrayList<ProductLabel> list = ProductLabel.constructList(result.getData());
				mAdapter.setList(list);
				mAdapter.notifyDataSetChanged();
				// An empty result shows the notice, whose tap turns the typed text into a product
				// through onClickSelf.
				if (list.size() == 0) {
					mSearchNoticeLayout.setVisibility(View.VISIBLE);
					((View) mResultList.getParent()).setVisibility(View.GONE);
				} else {
					mSearchNoticeLayout.setVisibility(View.GONE);
					((View) mResultList.getParent()).setVisibility(View.VISIBLE);
				}
			} else {
				ToastUtils.showShort(result.getMessage());
			}
			break;
		default:
			break;
		}
		super.onResponse(result, tag);
	}

	@Override
	public void onFailure(Request request, Exception e, int tag) {
		// A failed request also shows the notice, so the typed text can still be picked.
		mSearchNoticeLayout.setVisibility(View.VISIBLE);
		((View) mResultList.getParent()).setVisibility(View.GONE);
		ToastUtils.showShort(R.string.network_error_label);
		super.onFailure(request, e, tag);
	}

	@Override
	public void onFinish(int tag) {
		super.onFinish(tag);
	}

	@OnClick(R.id.search_product_layout_submit)
	void onClickSubmit() {
		ProductLabel product = new ProductLabel();
		product.setGoodName(mEditText.getText().toString());
		// The id is the current time in milliseconds as a decimal string, since a typed name has
		// no product id.
		product.setGoodId(System.currentTimeMillis() + "");
		setResultData(product);
	}

	@OnClick(R.id.search_product_layout_back)
	void onClickBack() {
		finish();
	}

	@OnClick(R.id.search_product_layout_self)
	void onClickSelf() {
		// Same as onClickSubmit, reached from the no-result notice.
		ProductLabel product = new ProductLabel();
		product.setGoodName(mEditText.getText().toString());
		product.setGoodId(System.currentTimeMillis() + "");
		setResultData(product);
	}

	public void setResultData(ProductLabel product) {
		Intent intent = new Intent();
		// The caller reads the product under this key from the returned intent.
		intent.putExtra(Globals.EXTRA_OBJECT_PRODUCT, product);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// An unknown id returns null.
		CursorLoader cursorLoader = null;
		switch (id) {
		case ID_HISTORY_MANAGE:
			cursorLoader = mHistoryDb.getCursorLoader();
			break;
		case ID_HOT_MANAGE:
			cursorLoader = mHotDb.getCursorLoader();
			break;

		default:
			break;
		}
		return cursorLoader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		switch (loader.getId()) {
		case ID_HISTORY_MANAGE:
			showHistoryLabels(cursor);
			break;
		case ID_HOT_MANAGE:
			showHotLabels(cursor);
			break;
		default:
			break;
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
	}

	/**
	 * 为游标中的每条历史记录建立一个标签
	 */
	private void showHistoryLabels(Cursor cursor) {
		// 历史记录
		if (cursor != null && cursor.getCount() != 0) {
			((View) mHistoryLayout.getParent()).setVisibility(View.VISIBLE);
			// Rows are read in cursor order. The labels of an earlier load are removed first.
			mHistoryLayout.removeAllViews();
			// A delivered cursor starts before its first row, or at the end after an earlier pass,
			// so it is moved to the first row before reading.
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				// fromCursor reads the row the cursor is on; moveToNext at the bottom of the loop
				// advances to the next.
				ProductLabel product = ProductLabel.fromCursor(cursor);
				// Logs each row's index and name at error level.
				LogUtils.error(i + " " + product.getGoodName());
				mHistoryLayout.addView(initHistoryView(product));
				cursor.moveToNext();
			}
			mHistoryLayout.requestLayout();
		}else {
			((View) mHistoryLayout.getParent()).setVisibility(View.GONE);
		}
	}

	/**
	 * This mirrors showHistoryLabels for the hot list. A null or empty cursor hides the whole
	 * section.
	 */
	private void showHotLabels(Cursor cursor) {
		if (cursor != null && cursor.getCount() != 0) {
			((View) mHotLayout.getParent()).setVisibility(View.VISIBLE);
			// Clearing first keeps a reloaded cursor from adding its labels a second time.
			mHotLayout.removeAllViews();
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				ProductLabel product = ProductLabel.fromCursor(cursor);
				mHotLayout.addView(initHotView(product));
				cursor.moveToNext();
			}
			mHotLayout.requestLayout();
		}else {
			((View) mHotLayout.getParent()).setVisibility(View.GONE);
		}
	}

	private View initHotView(final ProductLabel product) {
		// With a null parent, the layout attributes on the item's root element are not applied.
		View view = getLayoutInflater().inflate(R.layout.item_hot_product, null);
		TextView tv = (TextView) view.findViewById(R.id.item_hot_product_title);
		tv.setText(product.getGoodName());
		// The listener sits on the title text, so only taps on the text pick the product.
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResultData(product);
			}
		});
		return view;
	}

	private View initHistoryView(final ProductLabel product) {
		// Built like initHotView, from the history item layout.
		View view = getLayoutInflater().inflate(R.layout.item_history_product, null);
		TextView tv = (TextView) view.findViewById(R.id.item_history_product_title);
		tv.setText(product.getGoodName());
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResultData(product);
			}
		});
		return view;
	}
}

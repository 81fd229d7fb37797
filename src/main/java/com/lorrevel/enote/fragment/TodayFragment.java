/*
 * Shows today's sales totals. When its view is created, it posts a TodayShowApi request;
 * onResponse parses a successful reply into mToday and initData writes it to the text views. After
 * that, Note events from EventBus adjust mToday in place and redraw it, so the screen follows note
 * changes without a new request. mToday stays null until the first successful reply, and each
 * handler that reads it is guarded by a null check. Taps open the day detail, the notes list or
 * the note creation screen.
 */
package com.lorrevel.enote.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.lorrevel.base.http.component.HttpFragment;
import com.lorrevel.base.http.model.ApiResult;
import com.lorrevel.base.ui.help.ShimmerBarBuilder;
import com.lorrevel.enote.R;
import com.lorrevel.enote.activity.DayDetailActivity;
import com.lorrevel.enote.activity.NoteCreateActivity;
import com.lorrevel.enote.activity.NotesActivity;
import com.lorrevel.enote.api.TodayShowApi;
import com.lorrevel.enote.entity.Note;
import com.lorrevel.enote.entity.Today;
import com.lorrevel.enote.globals.Globals;
import com.lorrevel.enote.utils.DateUtils;
import com.lorrevel.enote.utils.LogUtils;
import com.lorrevel.enote.utils.NumberUtils;
import com.lorrevel.enote.utils.ToastUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.Date;

public class TodayFragment extends HttpFragment {
	private static TodayFragment mInstance;
	@InjectView(R.id.today_fragment_date)
	TextView mDateTv;
	@InjectView(R.id.today_fragment_cost)
	TextView mCostTv;
	@InjectView(R.id.today_fragment_profit)
	TextView mProfitTv;
	@InjectView(R.id.today_fragment_price)
	TextView mPriceTv;
	@InjectView(R.id.today_fragment_product_count)
	TextView mProductCountTv;
	@InjectView(R.id.today_fragment_note_count)
	TextView mCountTv;
	@InjectView(R.id.today_fragment_all)
	TextView mAllTv;
	private Today mToday;
	private ShimmerBarBuilder mShimmerBarBuilder;

	/**
	 * Creates the instance on the first call, checking again inside the class lock, and returns
	 * that same object on every later call.
	 */
	public static final TodayFragment getInstance() {
		if (mInstance == null) {
			synchronized (TodayFragment.class) {
				if (mInstance == null) {
					mInstance = new TodayFragment();
				}
			}
		}
		return mInstance;
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mShimmerBarBuilder = new ShimmerBarBuilder(getContext(), R.layout.fragment_today);
		mShimmerBarBuilder.setTitle(R.string.app_name);
		return mShimmerBarBuilder.addToolbar2ContentView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs TodayFragment$$ViewInjector, which fills the TextView fields and wires the click
		// handlers; initData writes to those fields once the reply arrives.
		ButterKnife.inject(this, view);
		// Registered while the view exists, so each new view registers once.
		EventBus.getDefault().register(this);
		// Each newly created view sends a fresh request, so the totals are reloaded from the
		// server.
		init();

		// 用于设置menu
		setHasOptionsMenu(true);
		getActivity().invalidateOptionsMenu();
	}

	@Override
	public void onDestroyView() {
		// Pairs with register in onViewCreated. Without this, the next onViewCreated would
		// register again while this fragment is still registered, which EventBus rejects.
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	private void init() {
		doTodayShowTask();
	}

	/**
	 * Redraws every view from mToday, so it needs a non-null mToday. The date line is createTime
	 * followed by the Chinese weekday name that DateUtils derives from that same string.
	 */
	private void initData() {
		mDateTv.setText(mToday.getCreateTime() + " " + DateUtils.getWeek(mToday.getCreateTime()).getChineseName());
		// 今日毛利
		mProfitTv.setText(NumberUtils.getDoubleDigitsStr(mToday.getGrossProfit()));
		// 销售笔数
		mCountTv.setText(mToday.getSalesCount());
		// 销售总额
		mPriceTv.setText(NumberUtils.formMillion(mToday.getSaleAmountTotal()));
		// 销售总件数
		mProductCountTv.setText(mToday.getCount());
		// 销售成本
		mCostTv.setText(NumberUtils.formMillion(mToday.getCostAmountTotal()));
		// 总共
		mAllTv.setText(getString(R.string.today_fragment_total_count, mToday.getTotalCount()));
	}

	// Notes dated today change all of today's totals; other notes only change the overall count.
	// A scrapped note is subtracted, any other is added.
	@Subscribe
	public void onEventMainThread(Note note) {
		// Before the first reply there are no totals to change; that reply counts the note.
		if (mToday == null) {
			return;
		}
		// Compares year, month and day separately, so the time of day is ignored. A note created
		// at 09:00 today takes the first branch, while a note from yesterday only changes the
		// overall count.
		if (DateUtils.getYear(new Date()) == DateUtils.getYear(note.getCreateTime())
				&& DateUtils.getMonth(new Date()) == DateUtils.getMonth(note.getCreateTime())
				&& DateUtils.getDay(new Date()) == DateUtils.getDay(note.getCreateTime())) {

			if (note.getStatus() == Note.STATUS_SCRAP) {
				LogUtils.error("TodayFragment note reduce");
				calculateReduce(note);
			} else {
				LogUtils.error("TodayFragment note add");
				calculateAdd(note);
			}
		} else {
			justRefreshTotalNumber(note);
		}
	}

	/**
	 * Changes only totalCount and its view. For example, "12" becomes "11" for a scrapped note and
	 * "13" for any other note. Integer.valueOf throws if totalCount is not integer text.
	 */
	private void justRefreshTotalNumber(Note note) {
		if (note.getStatus() == Note.STATUS_SCRAP) {
			mToday.setTotalCount(Integer.valueOf(mToday.getTotalCount()) - 1 + "");
		} else {
			mToday.setTotalCount(Integer.valueOf(mToday.getTotalCount()) + 1 + "");
		}
		// 总共
		mAllTv.setText(getString(R.string.today_fragment_total_count, mToday.getTotalCount()));
	}

	/**
	 * Gross profit, sales amount and cost add the note's values as doubles. The sales count and
	 * the overall count rise by one, and the item count rises by the note's count. For example,
	 * grossProfit "100" plus a note profit of 20.5 is stored as "120.5", and salesCount "3"
	 * becomes "4". initData then redraws every view.
	 */
	private void calculateAdd(Note note) {
		// 毛利总额, 销售笔数, 销售总额, 销售总件数, 总共, 销售成本
		mToday.setGrossProfit(Double.valueOf(mToday.getGrossProfit()) + note.getGrossProfit() + "");
		mToday.setSalesCount(Integer.valueOf(mToday.getSalesCount()) + 1 + "");
		mToday.setSaleAmountTotal(Double.valueOf(mToday.getSaleAmountTotal()) + note.getSaleAmountTotal() + "");
		mToday.setCount(Integer.valueOf(mToday.getCount()) + note.getCount() + "");
		mToday.setTotalCount(Integer.valueOf(mToday.getTotalCount()) + 1 + "");
		mToday.setCostAmountTotal(Double.valueOf(mToday.getCostAmountTotal()) + note.getCostAmountTotal() + "");

		initData();
	}

	/**
	 * Mirrors calculateAdd with subtraction. For example, salesCount "4" becomes "3", and
	 * grossProfit "120.5" minus 20.5 is stored as "100.0".
	 */
	private void calculateReduce(Note note) {
		// 毛利总额, 销售笔数, 销售总额, 销售总件数, 总共, 销售成本
		mToday.setGrossProfit(Double.valueOf(mToday.getGrossProfit()) - note.getGrossProfit() + "");
		mToday.setSalesCount(Integer.valueOf(mToday.getSalesCount()) - 1 + "");
		mToday.setSaleAmountTotal(Double.valueOf(mToday.getSaleAmountTotal()) - note.getSaleAmountTotal() + "");
		mToday.setCount(Integer.valueOf(mToday.getCount()) - note.getCount() + "");
		mToday.setTotalCount(Integer.valueOf(mToday.getTotalCount()) - 1 + "");

		mToday.setCostAmountTotal(Double.valueOf(mToday.getCostAmountTotal()) - note.getCostAmountTotal() + "");
		initData();
	}

	@OnClick(R.id.tody_fragment_today_info)
	void onClickTodayInfo() {
		// Before the first successful reply there is no date to pass, so the tap does nothing.
		if (mToday == null) {
			return;
		}
		Intent intent = new Intent(getContext(), DayDetailActivity.class);
		// The day detail screen receives createTime under Globals.EXTRA_NOTE_DATE.
		intent.putExtra(Globals.EXTRA_NOTE_DATE, mToday.getCreateTime());
		startActivity(intent);
	}

	@OnClick(R.id.today_fragment_all_layout)
	void onClickNotes(){
		Intent intent = new Intent(getContext(), NotesActivity.class);
		startActivity(intent);
	}
	@OnClick(R.id.today_fragment_add)
	void onClickAdd() {
		Intent intent = new Intent(getContext(), NoteCreateActivity.class);
		startActivity(intent);
	}

	private void doTodayShowTask() {
		// TodayShowApi.TAG comes back as the tag argument of onResponse and onFailure, and that is
		// how the reply is matched to this request.
		doPost(Globals.getUrl(), TodayShowApi.getParams(), TodayShowApi.TAG);
	}

	@Override
	public void onResponse(ApiResult result, int tag) {
		switch (tag) {
		case TodayShowApi.TAG: {
			// Code 0 replaces mToday and redraws the views. Any other code shows the server's
			// message and leaves mToday as it was, which is still null before the first success.
			if (result.getCode() == 0) {
				mToday = Today.fromJson(result.getData());
				initData();
			} else {
				ToastUtils.showShort(result.getMessage());
			}
		}
			break;
		default:
			break;
		}
		// super.onResponse runs after the reply is handled, whatever the tag.
		super.onResponse(result, tag);
	}

	@Override
	public void onFailure(Request request, Exception e, int tag) {
		// A network failure only shows a toast; mToday and the views keep their last values.
		ToastUtils.showShort(R.string.network_error_label);
		super.onFailure(request, e, tag);
	}
}

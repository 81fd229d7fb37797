/*
 * Lists per-day statistics for a month, one row per DayStatistics entry. Each row shows the day, a
 * zero-padded month, cost, sale total and gross profit, and a tap opens the day's detail screen.
 * Rows are recycled through a ViewHolder cached in the row's tag, so each view is looked up by id
 * only once.
 */
package com.lorrevel.enote.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorrevel.enote.R;
import com.lorrevel.enote.activity.DayDetailActivity;
import com.lorrevel.enote.entity.DayStatistics;
import com.lorrevel.enote.globals.Globals;
import com.lorrevel.enote.utils.DateUtils;
import com.lorrevel.enote.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class MonthDetailAdapter extends BaseAdapter {

	private List<DayStatistics> mList = new ArrayList<DayStatistics>();
	private LayoutInflater mInflater;
	private Context mContext;

	public MonthDetailAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the caller's list by reference and does not notify observers.
	 */
	public void setList(List<DayStatistics> list) {
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public DayStatistics getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Final so the click listener below can capture this row's entry.
		final DayStatistics day = getItem(position);

			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_day_detail, null);
			}

			ViewHolder holder = getHolder(convertView);
			holder.mDateDay.setText(DateUtils.getDay(day.getCreateTime()) + "");

			int month = DateUtils.getMonth(day.getCreateTime()) + 1; // month value starts from 0
			// Pads single digits. A raw month of 2 becomes 3 and shows "03 /", while 11 becomes 12
			// and shows "12 /".
			holder.mDateMonth.setText(month < 10 ? "0" + month + " /" : month + " /");

			holder.mCost.setText(NumberUtils.formMillion(day.getCostAmountTotal()));
			holder.mPrice.setText(NumberUtils.formMillion(day.getSaleAmountTotal()));
			holder.mProfit.setText(NumberUtils.formMillion(day.getGrossProfit()));
			
			// Set on every bind, since a recycled row still carries the listener for the day it
			// showed before. The new listener sends this day's create time to DayDetailActivity.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, DayDetailActivity.class);
					intent.putExtra(Globals.EXTRA_NOTE_DATE, day.getCreateTime());
					mContext.startActivity(intent);
				}
			});

		return convertView;
	}

	class ViewHolder {
		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}

		@InjectView(R.id.day_item_price)
		TextView mPrice;
		
		@InjectView(R.id.day_item_date_day)
		TextView mDateDay;

		@InjectView(R.id.day_item_profit)
		TextView mProfit;

		@InjectView(R.id.day_item_cost)
		TextView mCost;

		@InjectView(R.id.day_item_date_month)
		TextView mDateMonth;

	}

	/**
	 * Builds and tags a holder the first time a row is seen; recycled rows return the cached one.
	 */
	private ViewHolder getHolder(View view) {
		ViewHolder holder = (ViewHolder) view.getTag();

		if (holder == null) {
			holder = new ViewHolder(view);
			view.setTag(holder);
		}

		return holder;
	}
}

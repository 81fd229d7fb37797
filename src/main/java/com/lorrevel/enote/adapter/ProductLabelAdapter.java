/*
 * Lists product labels by name for the product search screen. Tapping a row hands that label back
 * through setResultData to the SearchProductActivity given to the constructor. Rows reuse a
 * ViewHolder cached in the view tag.
 */
package com.lorrevel.enote.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorrevel.enote.R;
import com.lorrevel.enote.activity.SearchProductActivity;
import com.lorrevel.enote.entity.ProductLabel;
import com.lorrevel.enote.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductLabelAdapter extends BaseAdapter {

	private List<ProductLabel> mList = new ArrayList<ProductLabel>();
	private LayoutInflater mInflater;
	/**
	 * Held as the concrete activity type because clicks call its setResultData.
	 */
	private SearchProductActivity mActivity;

	public ProductLabelAdapter(SearchProductActivity activity) {
		mActivity = activity;
		mInflater = LayoutInflater.from(activity);
	}

	/**
	 * Stores the caller's list by reference and does not notify observers.
	 */
	public void setList(List<ProductLabel> list) {
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public ProductLabel getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ProductLabel product = getItem(position);
		
		LogUtils.error("getView " + position + " " + product.getGoodName());
		
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_product_label, null);
		}

		ViewHolder holder = getHolder(convertView);
		holder.mName.setText(product.getGoodName());
		
		// Reattached on each bind so a recycled row reports the label it now shows, captured
		// through the final product.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mActivity.setResultData(product);
			}
		});
		
		return convertView;
	}

	class ViewHolder {
		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}

		@InjectView(R.id.product_label_item_name)
		TextView mName;

	}

	/**
	 * Creates and tags a holder the first time a row is seen.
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

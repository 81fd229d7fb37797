/*
 * Shows a flat list of notes, one row each with name, gross profit, create date and a
 * sale-minus-cost label with the count. A tap opens the note's detail screen. The backing list can
 * be replaced, appended to or trimmed by note id, and rows reuse a ViewHolder cached in the view
 * tag.
 */
package com.lorrevel.enote.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorrevel.enote.R;
import com.lorrevel.enote.activity.NoteDetailActivity;
import com.lorrevel.enote.entity.Note;
import com.lorrevel.enote.globals.Globals;
import com.lorrevel.enote.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NoteAdapterDemo extends BaseAdapter {

	private List<Note> mList = new ArrayList<Note>();
	private LayoutInflater mInflater;
	private Context mContext;

	public NoteAdapterDemo(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	public void changeCursor(Cursor cursor) {
		
	}
	
	/**
	 * Stores the given list by reference, so later add, addList and remove calls change the
	 * caller's list too.
	 */
	public void setList(List<Note> list) {
		this.mList = list;
	}

	public void addList(List<Note> list) {
		this.mList.addAll(list);
	}

	public void add(Note note) {
		this.mList.add(note);
	}

	/**
	 * Matches by note id rather than identity, so a different Note object with the same id removes
	 * the stored one. Only the first match is removed.
	 */
	public void remove(Note note) {
		Note item;
		Iterator<Note> iterator = mList.iterator();

		while (iterator.hasNext()) {
			item = iterator.next();
			if (item.getNoteId().equals(note.getNoteId())) {
				// Leaving the loop right after this direct list removal matters, because advancing
				// the iterator again could throw ConcurrentModificationException.
				mList.remove(item);
				break;
			}
		}
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Note note = (Note) getItem(position);
		
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_day_note_detail, null);
		}

		ViewHolder holder = getHolder(convertView);
		holder.mTitle.setText(note.getName());
		holder.mProfit.setText(NumberUtils.formMillion(note.getGrossProfit()));
		holder.mTime.setText(note.getCreateDate());
		// Reads as (￥sale - ￥cost) xcount, with each amount formatted by NumberUtils.formMillion.
		holder.mLabel.setText("(￥" + NumberUtils.formMillion(note.getSaleAmount()) + " - ￥" +
				NumberUtils.formMillion(note.getCostAmount()) + ") x" + note.getCount());
		
		// Rebound every time so a recycled row opens the note it now shows, which is passed whole
		// as an extra.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, NoteDetailActivity.class);
				intent.putExtra(Globals.EXTRA_OBJECT_NOTE, note);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	class ViewHolder {
		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}

		@InjectView(R.id.day_note_item_profit)
		TextView mProfit;

		@InjectView(R.id.day_note_item_time)
		TextView mTime;

		@InjectView(R.id.day_note_item_title)
		TextView mTitle;
		
		@InjectView(R.id.day_note_item_label)
		TextView mLabel;

	}

	private ViewHolder getHolder(View view) {
		ViewHolder holder = (ViewHolder) view.getTag();

		if (holder == null) {
			holder = new ViewHolder(view);
			view.setTag(holder);
		}

		return holder;
	}
}

/*
 * Turns a flat note list into a list with a header row before each run of notes that share a
 * create time, for a list view that pins header rows. setList, addList and removeItem each change
 * the source list and then rebuild the displayed list through generalize. generalize stamps every
 * row with its adapter position and section index and reports each header to onSectionAdded.
 * Headers and notes use separate view types and layouts.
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

import com.hb.views.PinnedSectionListView;
import com.lorrevel.enote.R;
import com.lorrevel.enote.activity.NoteDetailActivity;
import com.lorrevel.enote.entity.Note;
import com.lorrevel.enote.entity.NoteGroup;
import com.lorrevel.enote.globals.Globals;
import com.lorrevel.enote.utils.NumberUtils;
import com.lorrevel.enote.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class NoteSectionAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

	/**
	 * Displayed rows, with headers interleaved among notes; rebuilt from mDataList on each change.
	 */
	private List<Note> mList;
	/**
	 * Source notes without headers; setList stores the caller's list here by reference.
	 */
	private List<Note> mDataList;
	private LayoutInflater mInflater;
	private Context mContext;

	public NoteSectionAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mList = new ArrayList<Note>();
		mDataList = new ArrayList<Note>();
	}

	public void setList(List<Note> list) {
		mDataList = list;
		mList = generalize(mDataList);
	}

	/**
	 * Appends to the list that setList gave, or to an empty one before that.
	 */
	public void addList(List<Note> list) {
		mDataList.addAll(list);
		mList = generalize(mDataList);
	}

	/**
	 * Removes only the first note with a matching id. If none matches, the display is still
	 * rebuilt, unchanged.
	 */
	public void removeItem(Note item) {
		for (int i = 0; i < mDataList.size(); i++) {
			if (mDataList.get(i).getNoteId().equals(item.getNoteId())) {
				mDataList.remove(i);
				break;
			}
		}

		mList = generalize(mDataList);
	}

	// Inserts a section header before each run of notes sharing the same create time
	public List<Note> generalize(List<Note> dataList) {
		List<Note> list = new ArrayList<Note>();

		String time = "";
		Note note;
		int groupPosition = 0;
		int adapterPosition =  0;
		// Only adjacent notes share a header. For times A, A, B the result is: header A (position
		// 0, group 0), note (1, 0), note (2, 0), header B (3, 1), note (4, 1). A later A would get
		// a new header.
		for (int i = 0; i < dataList.size(); i++) {
			note = dataList.get(i);
			
			if (StringUtils.isEmpty(time) || !time.equals(note.getCreateTime())) {
				time = note.getCreateTime();

				// Section headers are ITEM_GROUP, the pinned view type.
				Note section = new NoteGroup(note.getCreateTime(), Note.ITEM_GROUP);
				section.setPosition(adapterPosition++);
				section.setGroupPosition(groupPosition);
				
				// The header index passed here equals the header's group position.
				onSectionAdded(section, groupPosition);
				
				list.add(section);
				// Incremented after the header is added; its notes carry the header's index, one less.
				groupPosition++;
			}

			// A note row is ITEM_CHILD; it must stay within getViewTypeCount, which is 2.
			note.setItemType(Note.ITEM_CHILD);
			// These setters change the caller's Note objects in place, so each rebuild overwrites
			// any earlier position or group index.
			note.setPosition(adapterPosition++);
			note.setGroupPosition(groupPosition - 1);
			
			list.add(note);
		}

		return list;
	}

	protected void prepareSections(int sectionsNumber) {
	}

	protected void onSectionAdded(Note section, int sectionPosition) {
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Note getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Headers are built as ITEM_GROUP and notes are set to ITEM_CHILD, so the list hands back
		// only rows of the same type for recycling.
		return getItem(position).getItemType();
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		return viewType == Note.ITEM_GROUP;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Note note = getItem(position);
		// Branches on the class, not the view type. The two agree because every NoteGroup is
		// created as ITEM_GROUP, so convertView here is a header layout.
		if (note instanceof NoteGroup) {
			
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_note_title, null);
			}
			
			ViewTitleHolder holder = getTitleHolder(convertView);
			holder.mTitle.setText(note.getName());
		} else {
			
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_all_notes_list, null);
			}
			
			ViewHolder holder = getHolder(convertView);
			holder.mTitle.setText(note.getName());
			holder.mProfit.setText(NumberUtils.formMillion(note.getGrossProfit()));
			holder.mTime.setText(note.getCreateDate());
			holder.mLabel.setText("(￥" + NumberUtils.formMillion(note.getSaleAmount()) + " - ￥" +
					NumberUtils.formMillion(note.getCostAmount()) + ") x" + note.getCount());
			
			// Only note rows get a click listener. It is replaced on each bind so it opens the
			// note now shown.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, NoteDetailActivity.class);
					intent.putExtra(Globals.EXTRA_OBJECT_NOTE, note);
					mContext.startActivity(intent);
				}
			});
		}

		return convertView;
	}
	

	class ViewTitleHolder {
		public ViewTitleHolder(View view) {
			ButterKnife.inject(this, view);
		}

		@InjectView(R.id.item_note_title)
		TextView mTitle;
	}

	class ViewHolder {
		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}

		@InjectView(R.id.all_note_item_profit)
		TextView mProfit;

		@InjectView(R.id.all_note_item_title)
		TextView mTitle;

		@InjectView(R.id.all_note_item_time)
		TextView mTime;

		@InjectView(R.id.all_note_item_label)
		TextView mLabel;

	}

	/**
	 * Each row layout keeps one holder type in its tag. The casts rely on header and note views
	 * never being recycled across types.
	 */
	private ViewHolder getHolder(View view) {
		ViewHolder holder = (ViewHolder) view.getTag();

		if (holder == null) {
			holder = new ViewHolder(view);
			view.setTag(holder);
		}

		return holder;
	}

	private ViewTitleHolder getTitleHolder(View view) {
		ViewTitleHolder holder = (ViewTitleHolder) view.getTag();

		if (holder == null) {
			holder = new ViewTitleHolder(view);
			view.setTag(holder);
		}

		return holder;
	}
}

/*
 * Adds fast-scroll section indexing to the sectioned note list: each header the parent builds is
 * recorded through onSectionAdded, and the indexer queries map between sections and rows using the
 * positions the parent stamps on headers and notes.
 */
package com.lorrevel.enote.adapter;

import android.content.Context;
import android.widget.SectionIndexer;

import com.lorrevel.enote.entity.Note;

import java.util.ArrayList;
import java.util.List;

public class FastScrollAdapter extends NoteSectionAdapter implements SectionIndexer {
	
	private List<Note> mSectionList = new ArrayList<Note>();

	public FastScrollAdapter(Context context) {
		super(context);
	}

	@Override
	protected void prepareSections(int sectionsNumber) {
	}

	@Override
	protected void onSectionAdded(Note section, int sectionPosition) {
		mSectionList.add(sectionPosition, section);
	}
	
	@Override
	public Object[] getSections() {
		return mSectionList.toArray();
	}


	@Override
	public int getPositionForSection(int section) {
		// A section index past the end is clamped to the last header, and that header's adapter
		// position is returned.
		int pos = section >= mSectionList.size() ? mSectionList.size() - 1 : section;
		return mSectionList.get(pos).getPosition();
	}


	@Override
	public int getSectionForPosition(int position) {
		int pos = position >= getCount() ? getCount() - 1 : position;
		// A note carries its header's group index, so any row maps to its section.
		return getItem(pos).getGroupPosition();
	}
}

/*
 * Stand-in for com.hb.views.PinnedSectionListView, which no package registry serves. The
 * published de.halfbit pinned-section-listview has the same API (including the nested
 * PinnedSectionListAdapter interface, inherited here), so this just renames it for the layouts.
 */
package com.hb.views;

import android.content.Context;
import android.util.AttributeSet;

public class PinnedSectionListView extends de.halfbit.pinnedsection.PinnedSectionListView {

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

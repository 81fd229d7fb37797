/*
 * Wraps another BaseAdapter, forwarding every count, item, id, type and enabled query to it, and
 * animates row views in getView. A row slides up from one list height below its place while
 * tilting back from 15 degrees. This happens only the first time a position beyond the highest
 * animated one is drawn, and only once a list has been set. Reused views have their running
 * animation canceled and their offsets reset before the inner adapter fills them. Data changes of
 * the inner adapter are relayed to this adapter's observers.
 */
package com.lorrevel.enote.adapter;

import android.database.DataSetObserver;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.HashMap;

/**
 * Wraps an adapter and lets each row slide up and tilt into place, like a card, the first time its
 * position appears. Callers notify the wrapped adapter; the change is passed on to the list.
 */
public class CardsAnimationAdapter extends BaseAdapter {

    private static final long DURATION = 400;

    /**
     * Gap between the starts of rows that appear together, e.g. on the first fill.
     */
    private static final long DELAY = 100;

    private static final float ROTATION_X = 15;

    private final BaseAdapter mAdapter;

    private AbsListView mAbsListView;

    /**
     * Running animator per row view, so that a recycled view can be stopped. An entry is removed
     * when its view is reused.
     */
    private final HashMap<View, Animator> mAnimators = new HashMap<>();

    /**
     * Highest position animated so far. -1 means none, so position 0 is the first to animate.
     */
    private int mLastAnimatedPosition = -1;

    private long mLastAnimationStart;

    public CardsAnimationAdapter(BaseAdapter adapter) {
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // Rows past a shrunken end animate again when they come back.
                mLastAnimatedPosition = Math.min(mLastAnimatedPosition, mAdapter.getCount() - 1);
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    /**
     * The list the rows slide in over; rows start one list height below their place.
     */
    public void setAbsListView(AbsListView absListView) {
        mAbsListView = absListView;
    }

    @Override
    public int getCount() {
        return mAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return mAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return mAdapter.hasStableIds();
    }

    @Override
    public int getViewTypeCount() {
        return mAdapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return mAdapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return mAdapter.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            // A reused view may still be moving for its old position. Canceling and zeroing it
            // keeps the offset from showing up on the new row.
            cancelAnimation(convertView);
        }
        View view = mAdapter.getView(position, convertView, parent);
        // Scrolling back up draws positions at or below the mark, so those rows appear without
        // animation.
        if (mAbsListView != null && position > mLastAnimatedPosition) {
            mLastAnimatedPosition = position;
            animate(view);
        }
        return view;
    }

    private void cancelAnimation(View view) {
        Animator animator = mAnimators.remove(view);
        if (animator != null) {
            animator.cancel();
        }
        ViewHelper.setTranslationY(view, 0);
        ViewHelper.setRotationX(view, 0);
    }

    private void animate(View view) {
        long now = SystemClock.uptimeMillis();
        // Staggers rows drawn together. Example: the last start was at 1000 and now is 1020, so
        // delay = 80 and the row starts at 1100. If now is 1200 instead, the delay is 0.
        long delay = Math.max(0, mLastAnimationStart + DELAY - now);
        mLastAnimationStart = now + delay;

        // Read when the row is drawn. Before the list is laid out its height is 0, and then only
        // the tilt is animated.
        float translation = mAbsListView.getHeight();
        // The start values are set at once, so the row does not sit at its final place during the
        // start delay.
        ViewHelper.setTranslationY(view, translation);
        ViewHelper.setRotationX(view, ROTATION_X);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "translationY", translation, 0),
                ObjectAnimator.ofFloat(view, "rotationX", ROTATION_X, 0));
        set.setDuration(DURATION);
        set.setStartDelay(delay);
        set.start();
        mAnimators.put(view, set);
    }
}

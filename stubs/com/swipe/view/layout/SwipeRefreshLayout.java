/*
 * Stand-in for the pull-to-refresh / pull-up-to-load layout com.swipe.view.layout.SwipeRefreshLayout,
 * which no package registry serves. Pull-down refresh comes from the support library's
 * SwipeRefreshLayout (its OnRefreshListener is inherited); this adds a Mode, and a load-more call
 * when the user drags up on a child AbsListView that is scrolled to its end.
 */
package com.swipe.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH, DISABLED
    }

    public interface OnLoadListener {
        void onLoad();
    }

    private final int mTouchSlop;

    private Mode mMode = Mode.BOTH;
    private OnLoadListener mOnLoadListener;
    private boolean mLoadNoFull;
    private boolean mLoading;
    private float mDownY;

    private View mFooter;
    private ListView mFooterList;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    /**
     * Takes colour resource ids.
     */
    public void setColor(int color1, int color2, int color3, int color4) {
        setColorSchemeResources(color1, color2, color3, color4);
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    /**
     * Whether pulling up loads also when the list does not fill the view.
     */
    public void setLoadNoFull(boolean loadNoFull) {
        mLoadNoFull = loadNoFull;
    }

    /**
     * Shows or hides the loading footer; false also allows the next load.
     */
    public void setLoading(boolean loading) {
        mLoading = loading;
        if (loading) {
            AbsListView list = findList();
            if (list instanceof ListView && mFooterList == null) {
                mFooterList = (ListView) list;
                mFooterList.addFooterView(getFooter(), null, false);
            }
        } else if (mFooterList != null) {
            mFooterList.removeFooterView(mFooter);
            mFooterList = null;
        }
    }

    /**
     * Reporting that the child can scroll up keeps the parent from starting a pull-down.
     */
    @Override
    public boolean canChildScrollUp() {
        if (mMode != Mode.PULL_FROM_START && mMode != Mode.BOTH) {
            return true;
        }
        AbsListView list = findList();
        return super.canChildScrollUp() || (list != null && list.canScrollList(-1));
    }

    /**
     * Watches the gesture without taking it, to start a load on an upward drag at the list end.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownY - ev.getY() > mTouchSlop && canLoad()) {
                    setLoading(true);
                    mOnLoadListener.onLoad();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean canLoad() {
        if ((mMode != Mode.PULL_FROM_END && mMode != Mode.BOTH) || mOnLoadListener == null
                || mLoading || isRefreshing()) {
            return false;
        }
        AbsListView list = findList();
        if (list == null || list.getCount() == 0 || list.canScrollList(1)) {
            return false;
        }
        // At the end and also at the top means the list does not fill the view.
        return mLoadNoFull || list.canScrollList(-1);
    }

    private AbsListView findList() {
        return findList(this);
    }

    private static AbsListView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof AbsListView) {
                return (AbsListView) child;
            }
            if (child instanceof ViewGroup) {
                AbsListView list = findList((ViewGroup) child);
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    private View getFooter() {
        if (mFooter == null) {
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    getResources().getDisplayMetrics());
            LinearLayout footer = new LinearLayout(getContext());
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(padding, padding, padding, padding);
            footer.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            footer.addView(new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall));
            mFooter = footer;
        }
        return mFooter;
    }
}

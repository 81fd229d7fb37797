/*
 * Lists sales notes page by page in a pinned-section list under a header of totals. onCreate
 * registers on EventBus, wires the swipe layout and adapter, then posts a statistics request
 * (NotesStatisticsApi.TAG) and a first-page request (NoteListApi.TAG_DEFAULT). Pulling down reloads page 1 and replaces the list,
 * while pulling up requests page mPage + 1 and appends it. Either gesture disables the swipe
 * layout until the handler turns it back on one second after a request finishes. A Note posted on
 * EventBus with STATUS_SCRAP, as NoteDetailActivity does after a scrap, is removed from the adapter
 * and its amounts are subtracted from the cached totals, with no reload.
 */
package com.lorrevel.enote.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hb.views.PinnedSectionListView;
import com.squareup.okhttp.Request;
import com.swipe.view.layout.SwipeRefreshLayout;
import com.lorrevel.base.http.model.ApiResult;
import com.lorrevel.base.ui.activity.AppBarActivity;
import com.lorrevel.enote.R;
import com.lorrevel.enote.adapter.NoteSectionAdapter;
import com.lorrevel.enote.api.NoteListApi;
import com.lorrevel.enote.api.NotesStatisticsApi;
import com.lorrevel.enote.entity.Note;
import com.lorrevel.enote.entity.NoteStatistics;
import com.lorrevel.enote.globals.Globals;
import com.lorrevel.enote.utils.LogUtils;
import com.lorrevel.enote.utils.NumberUtils;
import com.lorrevel.enote.utils.StringUtils;
import com.lorrevel.enote.utils.ToastUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

/**
 * 销售记录
 */
public class NotesActivity extends AppBarActivity implements SwipeRefreshLayout.OnRefreshListener, SwipeRefreshLayout.OnLoadListener {

    /**
     * Message code the handler uses to switch the swipe layout back to both directions.
     */
    private static final int SWIPE_LAYOUT_ENABLE = 10000;

    @InjectView(R.id.notes_layout_list)
    PinnedSectionListView mListView;

    @InjectView(R.id.notes_layout_cost)
    TextView mCost;

    @InjectView(R.id.notes_layout_price)
    TextView mPrice;

    @InjectView(R.id.notes_layout_refresh)
    SwipeRefreshLayout mSwipeLayout;

    @InjectView(R.id.notes_layout_product_count)
    TextView mProductCount;

    @InjectView(R.id.notes_layout_profit)
    TextView mProfit;

    private NoteSectionAdapter mAdapter;

    /**
     * Null until the statistics reply succeeds. calculateReduce and initHead both read it.
     */
    private NoteStatistics mNoteStatistics;

    /**
     * Number of the last page shown. It is set to 1 on a successful refresh and goes up only when
     * a later page returns items.
     */
    private int mPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes);
        setTitle(R.string.notes_activity_title);
        ButterKnife.inject(this);

        // Registered before any request is sent and unregistered in onDestroy, so scrap events
        // cannot arrive after the activity is gone.
        EventBus.getDefault().register(this);

        init();

        // The two requests run independently, so the totals header and the list may fill in either
        // order.
        doNoteTotalTask();
        doNoteListTask();
    }

    @SuppressLint("ResourceAsColor")
    private void init() {
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setOnLoadListener(this);
        mSwipeLayout.setColor(R.color.standard_blue_thin, R.color.standard_green_thin, R.color.standard_orange_thin, R.color.standard_red_thin);
        mSwipeLayout.setMode(SwipeRefreshLayout.Mode.BOTH);
        mSwipeLayout.setLoadNoFull(false);
        mAdapter = new NoteSectionAdapter(this);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Ignores notes whose status is not 8. For a status-8 note it drops the row, subtracts its
     * amounts and repaints the header.
     */
    @Subscribe
    public void onEventMainThread(Note note) {
        if (note.getStatus() == Note.STATUS_SCRAP) {
            LogUtils.error("notes note reduce");
            mAdapter.removeItem(note);
            mAdapter.notifyDataSetChanged();
            // Until the totals arrive there are none to change; their reply leaves the note out.
            if (mNoteStatistics != null) {
                calculateReduce(note);
                initHead();
            }
        }
    }

    /**
     * Parses the cached totals, with 0.0 or 0 as the fallback, and writes back the differences as
     * strings. For example, a cost total of "150.0" minus a note cost total of 50.0 becomes
     * "100.0", and a count of "10" minus 3 becomes "7".
     */
    private void calculateReduce(Note note) {
        double oldCost = StringUtils.str2Double(mNoteStatistics.getCostAmountTotal(), 0.0);
        double oldSale = StringUtils.str2Double(mNoteStatistics.getSaleAmountTotal(), 0.0);
        double oldProfit = StringUtils.str2Double(mNoteStatistics.getGrossProfit(), 0.0);
        int oldCount = StringUtils.str2Int(mNoteStatistics.getSalesCount(), 0);
        mNoteStatistics.setCostAmountTotal(String.valueOf(oldCost - note.getCostAmountTotal()));
        mNoteStatistics.setSaleAmountTotal(String.valueOf(oldSale - note.getSaleAmountTotal()));
        mNoteStatistics.setGrossProfit(String.valueOf(oldProfit - note.getGrossProfit()));
        mNoteStatistics.setSalesCount(String.valueOf(oldCount - note.getCount()));
    }

    @Override
    public int onCreateNavigationIcon() {
        return R.drawable.ic_action_back;
    }

    @Override
    public int onCreateNavigationLabel() {
        return R.string.action_label_back;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Disabling both gestures stops a load from starting while the refresh is running. The
        // mode returns to BOTH one second after onFinish.
        mSwipeLayout.setMode(SwipeRefreshLayout.Mode.DISABLED);
        mHandler.removeMessages(SWIPE_LAYOUT_ENABLE);
        doNoteListTask();
    }

    @Override
    public void onLoad() {
        mSwipeLayout.setMode(SwipeRefreshLayout.Mode.DISABLED);
        mHandler.removeMessages(SWIPE_LAYOUT_ENABLE);
        doNotePageListTask();
    }

    private void initHead() {
        mProfit.setText(NumberUtils.formMillion(mNoteStatistics.getGrossProfit()));
        mPrice.setText(NumberUtils.formMillion(mNoteStatistics.getSaleAmountTotal()));
        mProductCount.setText(mNoteStatistics.getSalesCount());
        mCost.setText(NumberUtils.formMillion(mNoteStatistics.getCostAmountTotal()));
    }

    private void doNoteTotalTask() {
        doPost(Globals.getUrl(), NotesStatisticsApi.getParams(), NotesStatisticsApi.TAG);
    }

    private void doNoteListTask() {
        // Cancels any earlier first-page request with the same tag before posting, so only the
        // newest reload fills the list.
        cancelRequest(NoteListApi.TAG_DEFAULT);
        mSwipeLayout.setRefreshing(true);
        doPost(Globals.getUrl(), NoteListApi.getParams(1), NoteListApi.TAG_DEFAULT);
    }

    private void doNotePageListTask() {
        cancelRequest(NoteListApi.TAG_PAGE);
        // The page number is not advanced here. A failed or empty page leaves mPage alone, so the
        // same page is requested on the next pull-up.
        doPost(Globals.getUrl(), NoteListApi.getParams(mPage + 1), NoteListApi.TAG_PAGE);
        mSwipeLayout.setLoading(true);
    }

    @Override
    public void onResponse(ApiResult result, int tag) {
        switch (tag) {
            case NoteListApi.TAG_DEFAULT:
                if (result.getCode() == 0) {
                    // A successful reload restarts paging, so the next pull-up asks for page 2.
                    mPage = 1;
                    ArrayList<Note> list = Note.constructList(result.getData());
                    mAdapter.setList(list);
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(result.getMessage());
                }
                mSwipeLayout.setRefreshing(false);
                break;
            case NoteListApi.TAG_PAGE:
                if (result.getCode() == 0) {
                    ArrayList<Note> list = Note.constructList(result.getData());
                    // An empty page shows a toast and leaves mPage unchanged.
                    if (list.size() > 0) {
                        mPage++;
                        mAdapter.addList(list);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(R.string.load_more_empty_label);
                    }
                } else {
                    ToastUtils.showShort(result.getMessage());
                }
                mSwipeLayout.setLoading(false);
                break;
            case NotesStatisticsApi.TAG:
                if (result.getCode() == 0) {
                    // Replaces the cached totals that calculateReduce later edits in place.
                    mNoteStatistics = NoteStatistics.fromJson(result.getData());
                    initHead();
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
        ToastUtils.showShort(R.string.network_error_label);
        // Clears both indicators on failure; onFinish clears them again for every tag.
        mSwipeLayout.setRefreshing(false);
        mSwipeLayout.setLoading(false);
        super.onFailure(request, e, tag);
    }

    @Override
    public void onFinish(int tag) {
        // Sent for every tag, including the statistics request, so each finished request
        // re-enables the gestures after 1000 ms.
        mHandler.sendEmptyMessageDelayed(SWIPE_LAYOUT_ENABLE, 1000L);
        mSwipeLayout.setRefreshing(false);
        mSwipeLayout.setLoading(false);
        super.onFinish(tag);
    }

    /**
     * Created in a field initializer and so bound to the looper of the thread that builds the
     * activity. It overrides dispatchMessage, so handleMessage is never reached.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case SWIPE_LAYOUT_ENABLE:
                    mSwipeLayout.setMode(SwipeRefreshLayout.Mode.BOTH);
                    break;
                default:
                    break;
            }
        }
    };
}

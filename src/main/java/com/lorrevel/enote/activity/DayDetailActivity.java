/*
 * Shows the notes of one day under a header of day totals, and lets the user step to earlier or
 * later days. The day arrives as a string extra. Every day change posts two requests: DayShowApi.TAG
 * fetches the day's statistics into mDay and the header, and DayNoteListApi.TAG_DEFAULT fetches the
 * first page of notes into the adapter. DayNoteListApi.TAG_PAGE appends further pages, counted by mPage. Pull gestures disable
 * the swipe layout until onFinish re-enables it a second later through mHandler. Notes posted on
 * the EventBus for the shown day are added or removed in place, and mDay is adjusted to match
 * without a new request.
 */
package com.lorrevel.enote.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.swipe.view.layout.SwipeRefreshLayout;
import com.lorrevel.base.http.model.ApiResult;
import com.lorrevel.base.ui.activity.AppBarActivity;
import com.lorrevel.enote.R;
import com.lorrevel.enote.adapter.CardsAnimationAdapter;
import com.lorrevel.enote.adapter.NoteAdapterDemo;
import com.lorrevel.enote.api.DayNoteListApi;
import com.lorrevel.enote.api.DayShowApi;
import com.lorrevel.enote.entity.Note;
import com.lorrevel.enote.entity.NoteStatistics;
import com.lorrevel.enote.globals.Globals;
import com.lorrevel.enote.utils.DateStyle;
import com.lorrevel.enote.utils.DateUtils;
import com.lorrevel.enote.utils.LogUtils;
import com.lorrevel.enote.utils.NumberUtils;
import com.lorrevel.enote.utils.StringUtils;
import com.lorrevel.enote.utils.ToastUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Date;

/**
 * 单日小票列表
 *
 */
public class DayDetailActivity extends AppBarActivity implements
        SwipeRefreshLayout.OnRefreshListener, SwipeRefreshLayout.OnLoadListener {

    /**
     * Message code that mHandler answers by putting the swipe layout back into BOTH mode after a
     * request ends.
     */
    private static final int SWIPE_LAYOUT_ENABLE = 10000;

    @InjectView(R.id.day_detail_layout_list)
    ListView            mListView;
    @InjectView(R.id.day_detail_layout_refresh)
    SwipeRefreshLayout  mSwipeLayout;
    @InjectView(R.id.day_detail_layout_date)
    TextView mDate;
    @InjectView(R.id.day_detail_layout_product_count)
    TextView mProductCount;
    @InjectView(R.id.day_detail_layout_profit)
    TextView mProfit;
    @InjectView(R.id.day_detail_layout_cost)
    TextView mCost;
    @InjectView(R.id.day_detail_layout_price)
    TextView mPrice;
    @InjectView(R.id.day_detail_layout_next)
    View mNext;
    @InjectView(R.id.day_detail_layout_previous)
    View mPrevious;
    @InjectView(R.id.day_detail_layout_add)
    View mAdd;

    private NoteAdapterDemo mAdapter;

    /**
     * Selected day, kept in the same text form that DateUtils.addDay and the API parameters take;
     * it is compared with mTodayDate as a plain string.
     */
    private String mSelectDate;
    /**
     * Today's date in YYYY_MM_DD form, set once in initView, so the Next button is judged against
     * the day the screen was opened.
     */
    private String mTodayDate;
    /**
     * Number of the last page loaded. It is reset to 1 when a first-page request succeeds and
     * rises only when a later page brings notes back.
     */
    private int mPage;


    /**
     * Totals for the selected day, replaced on every DayShowApi.TAG success and edited in place by
     * calculateAdd and calculateReduce; it stays null until the first success.
     */
    private NoteStatistics mDay;

    /**
     * Runs on the main thread, so setMode may touch the view directly; only SWIPE_LAYOUT_ENABLE is
     * handled and any other message is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case SWIPE_LAYOUT_ENABLE:
                    mSwipeLayout.setMode(SwipeRefreshLayout.Mode.BOTH);
                    break;
            }
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_detail);
        setTitle(R.string.day_detail_activity_title);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        mSelectDate = getIntent().getStringExtra(Globals.EXTRA_NOTE_DATE);
        // Without a day there is nothing to request, so the screen closes at once and initView is
        // never run.
        if (StringUtils.isEmpty(mSelectDate)) {
            finish();
        } else {
            // ButterKnife.inject has already run, so mSwipeLayout exists when doDayNoteListTask
            // sets its refreshing state.
            doDayNoteListTask();
            doDayShowTask();
            initView();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering keeps the bus from delivering notes to a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(Note note) {
        // Matches on year, month and day separately, so a note's time of day does not matter.
        if (DateUtils.getYear(mSelectDate) == DateUtils.getYear(note.getCreateTime()) &&
                DateUtils.getMonth(mSelectDate) == DateUtils.getMonth(note.getCreateTime()) &&
                DateUtils.getDay(mSelectDate) == DateUtils.getDay(note.getCreateTime())) {
            // A scrapped note leaves the list and its amounts are taken off the totals;
            // any other status adds it and its amounts. Until the day's totals arrive there are none
            // to change; their reply counts the note.
            if (note.getStatus() == Note.STATUS_SCRAP) {
                LogUtils.error("DayDetail note reduce");
                mAdapter.remove(note);
                if (mDay != null) {
                    calculateReduce(note);
                }
            } else {
                LogUtils.error("DayDetail note add");
                mAdapter.add(note);
                if (mDay != null) {
                    calculateAdd(note);
                }
            }
            // The header is redrawn from mDay, which the calculate step has just changed.
            if (mDay != null) {
                initHead();
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Parses each stored total, falling back to 0 when it cannot be read, adds the note's value
     * and stores the result as a string. For example, cost "10.5" plus a note cost of 2.0 gives
     * "12.5", and count "3" plus 2 gives "5".
     */
    private void calculateAdd(Note note) {
        double oldCost = StringUtils.str2Double(mDay.getCostAmountTotal(), 0);
        double oldSale = StringUtils.str2Double(mDay.getSaleAmountTotal(), 0);
        double oldProfit =StringUtils.str2Double(mDay.getGrossProfit(), 0);
        int oldCount = StringUtils.str2Int(mDay.getSalesCount(), 0);
        mDay.setCostAmountTotal(String.valueOf(note.getCostAmountTotal() + oldCost));
        mDay.setSaleAmountTotal(String.valueOf(note.getSaleAmountTotal() + oldSale));
        mDay.setGrossProfit(String.valueOf(note.getGrossProfit() + oldProfit));
        mDay.setSalesCount(String.valueOf(note.getCount() + oldCount));
    }

    /**
     * Mirror of calculateAdd that subtracts instead. For example, sale "20.0" minus a note sale of
     * 5.0 gives "15.0"; totals can go below zero if the note was never counted.
     */
    private void calculateReduce(Note note) {
        double oldCost = StringUtils.str2Double(mDay.getCostAmountTotal(), 0);
        double oldSale = StringUtils.str2Double(mDay.getSaleAmountTotal(), 0);
        double oldProfit =StringUtils.str2Double(mDay.getGrossProfit(), 0);
        int oldCount = StringUtils.str2Int(mDay.getSalesCount(), 0);
        mDay.setCostAmountTotal(String.valueOf(oldCost - note.getCostAmountTotal()));
        mDay.setSaleAmountTotal(String.valueOf(oldSale - note.getSaleAmountTotal()));
        mDay.setGrossProfit(String.valueOf(oldProfit - note.getGrossProfit()));
        mDay.setSalesCount(String.valueOf(oldCount - note.getCount()));
    }

    @SuppressLint("ResourceAsColor")
    private void initView() {
        // mTodayDate has to be set before checkNextBtnStatus, which reads it.
        mTodayDate = DateUtils.dateToString(new Date(), DateStyle.YYYY_MM_DD);
        checkNextBtnStatus();
        mAdapter = new NoteAdapterDemo(this);
        // The list shows the note adapter through the card animation wrapper, so later changes go
        // to mAdapter and notifyDataSetChanged.
        CardsAnimationAdapter cardsAnimationAdapter = new CardsAnimationAdapter(
                mAdapter);
        cardsAnimationAdapter.setAbsListView(mListView);
        mListView.setAdapter(cardsAnimationAdapter);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setOnLoadListener(this);
        mSwipeLayout.setColor(R.color.standard_blue_thin, R.color.standard_green_thin, R.color.standard_orange_thin,
                R.color.standard_red_thin);
        mSwipeLayout.setMode(SwipeRefreshLayout.Mode.BOTH);
        mSwipeLayout.setLoadNoFull(false);
    }

    /**
     * When the selected day is today, Next becomes INVISIBLE, which keeps its layout space, and
     * Add becomes GONE. On any other day both are shown.
     */
    private void checkNextBtnStatus() {
        mNext.setVisibility(mTodayDate.equals(mSelectDate) ? View.INVISIBLE : View.VISIBLE);
        mAdd.setVisibility(mTodayDate.equals(mSelectDate) ? View.GONE : View.VISIBLE);
    }

    private void initHead() {
        mDate.setText(mSelectDate);
        mProfit.setText(NumberUtils.getDoubleDigitsStr(mDay.getGrossProfit()));
        mPrice.setText(NumberUtils.formMillion(mDay.getSaleAmountTotal()));
        mProductCount.setText(mDay.getSalesCount());
        mCost.setText(NumberUtils.formMillion(mDay.getCostAmountTotal()));
    }

    @OnClick(R.id.day_detail_layout_previous)
    void onClickPrevious() {
        // The date label is set at once, but the totals wait for the DayShowApi.TAG response, so the header
        // shows the old day's numbers until then.
        mSelectDate = DateUtils.addDay(mSelectDate, -1);
        mDate.setText(mSelectDate);
        checkNextBtnStatus();
        doDayShowTask();
        doDayNoteListTask();
    }

    @OnClick(R.id.day_detail_layout_next)
    void onClickNext() {
        mSelectDate = DateUtils.addDay(mSelectDate, 1);
        mDate.setText(mSelectDate);
        checkNextBtnStatus();
        doDayShowTask();
        doDayNoteListTask();
    }

    @OnClick(R.id.day_detail_layout_add)
    void onClickAdd() {
        Intent intent = new Intent(this,NoteCreateActivity.class);
        intent.putExtra(Globals.EXTRA_NOTE_DATE,mSelectDate);
        startActivity(intent);
    }

    private void doDayShowTask() {
        // An earlier day's statistics request is cancelled first, so its totals cannot land late.
        cancelRequest(DayShowApi.TAG);
        doPost(Globals.getUrl(), DayShowApi.getParams(mSelectDate), DayShowApi.TAG);
    }

    private void doDayNoteListTask() {
        // Earlier first-page and page requests are cancelled by tag before the new one starts, so
        // the list is not filled with two results at once.
        cancelRequest(DayNoteListApi.TAG_DEFAULT);
        cancelRequest(DayNoteListApi.TAG_PAGE);
        mSwipeLayout.setRefreshing(true);
        doPost(Globals.getUrl(), DayNoteListApi.getParams(mSelectDate, 1), DayNoteListApi.TAG_DEFAULT);
    }

    private void doDayNotePageListTask() {
        cancelRequest(DayNoteListApi.TAG_PAGE);
        mSwipeLayout.setLoading(true);
        // Asks for the page after mPage; for example, with mPage at 2 it requests page 3.
        doPost(Globals.getUrl(), DayNoteListApi.getParams(mSelectDate, mPage + 1), DayNoteListApi.TAG_PAGE);
    }

    @Override
    public void onResponse(ApiResult result, int tag) {
        switch (tag) {
            case DayNoteListApi.TAG_DEFAULT:
                if (result.getCode() == 0) {
                    // A fresh first page resets paging, so the next load-more asks for page 2.
                    mPage = 1;
                    ArrayList<Note> list = Note.constructList(result.getData());
                    mAdapter.setList(list);
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(result.getMessage());
                }
                mSwipeLayout.setRefreshing(false);
                break;
            case DayNoteListApi.TAG_PAGE:
                if (result.getCode() == 0) {
                    ArrayList<Note> list = Note.constructList(result.getData());
                    // An empty page leaves mPage unchanged, so the next pull asks for the same
                    // page again.
                    if (list.size() > 0) {
                        mAdapter.addList(list);
                        mAdapter.notifyDataSetChanged();
                        mPage++;
                    } else {
                        ToastUtils.showShort(R.string.load_more_empty_label);
                    }
                } else {
                    ToastUtils.showShort(result.getMessage());
                }
                mSwipeLayout.setLoading(false);
                break;
            case DayShowApi.TAG:
                if (result.getCode() == 0) {
                   // The header is redrawn only on success; on failure it keeps the previous day's
                   // numbers.
                   mDay = NoteStatistics.fromJson(result.getData());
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
        // Both indicators are cleared because the failing tag may be either a refresh or a page
        // load.
        mSwipeLayout.setRefreshing(false);
        mSwipeLayout.setLoading(false);
        super.onFailure(request, e, tag);
    }

    @Override
    public void onFinish(int tag) {
        // Re-enables pulling one second after any request ends, after onRefresh or onLoad set the
        // mode to DISABLED.
        mHandler.sendEmptyMessageDelayed(SWIPE_LAYOUT_ENABLE, 1000);
        mSwipeLayout.setRefreshing(false);
        mSwipeLayout.setLoading(false);
        super.onFinish(tag);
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
    public void onRefresh() {
        // Disabling the layout blocks a second pull while this one is running.
        mSwipeLayout.setMode(SwipeRefreshLayout.Mode.DISABLED);
        mHandler.removeMessages(SWIPE_LAYOUT_ENABLE);
        // The statistics are fetched again only if no earlier DayShowApi.TAG request has succeeded.
        if (mDay == null) {
            doDayShowTask();
        }
        doDayNoteListTask();
    }

    @Override
    public void onLoad() {
        mSwipeLayout.setMode(SwipeRefreshLayout.Mode.DISABLED);
        mHandler.removeMessages(SWIPE_LAYOUT_ENABLE);
        doDayNotePageListTask();
    }
}

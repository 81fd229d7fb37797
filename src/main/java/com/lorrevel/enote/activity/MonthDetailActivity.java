/*
 * Shows statistics for one month. The date comes from the launching intent, and each load posts
 * page 1 of MonthDetailApi with that date. The response is turned into DayStatistics items for the
 * adapter. Loads start from onCreate, pull-to-refresh, a tap on the empty layout or a MonthTag
 * event on the EventBus. Every load first cancels any request still pending under the same tag.
 */
package com.lorrevel.enote.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.swipe.view.layout.SwipeRefreshLayout;
import com.lorrevel.base.http.model.ApiResult;
import com.lorrevel.base.ui.activity.AppBarActivity;
import com.lorrevel.enote.R;
import com.lorrevel.enote.adapter.CardsAnimationAdapter;
import com.lorrevel.enote.adapter.MonthDetailAdapter;
import com.lorrevel.enote.api.MonthDetailApi;
import com.lorrevel.enote.entity.DayStatistics;
import com.lorrevel.enote.entity.MonthTag;
import com.lorrevel.enote.globals.Globals;
import com.lorrevel.enote.utils.ToastUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

public class MonthDetailActivity extends AppBarActivity implements SwipeRefreshLayout.OnRefreshListener, SwipeRefreshLayout.OnLoadListener {

    private MonthDetailAdapter mAdapter;

    private String mDate;

    @InjectView(R.id.month_detail_layout_list)
    ListView mListView;
    @InjectView(R.id.month_detail_layout_refresh)
    SwipeRefreshLayout mSwipeLayout;//下拉刷新、上拉加载布局


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_detail);
        setTitle(R.string.note_list_activity_title);
        ButterKnife.inject(this);
        // Registered here and unregistered in onDestroy, so MonthTag events reload the list only
        // during the activity's lifetime.
        EventBus.getDefault().register(this);
        mDate = getIntent().getStringExtra(Globals.EXTRA_NOTE_DATE);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int onCreateNavigationIcon() {
        return R.drawable.ic_action_back;
    }

    @Override
    public int onCreateNavigationLabel() {
        return R.string.action_label_back;
    }

    @SuppressLint("ResourceAsColor")
    private void init(){
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setOnLoadListener(this);
        mSwipeLayout.setColor(R.color.standard_blue_thin, R.color.standard_green_thin, R.color.standard_orange_thin, R.color.standard_red_thin);
        mSwipeLayout.setMode(SwipeRefreshLayout.Mode.PULL_FROM_START);
        mSwipeLayout.setLoadNoFull(false);

        mAdapter = new MonthDetailAdapter(this);
        // The wrapper is what the ListView sees, but the data is still set on mAdapter in
        // onResponse.
        CardsAnimationAdapter adapter = new CardsAnimationAdapter(mAdapter);
        adapter.setAbsListView(mListView);
        mListView.setAdapter(adapter);

        doNoteListTask();
    }

    @Subscribe
    public void onEventMainThread(MonthTag event) {
        doNoteListTask();
    }

    @OnClick(R.id.empty_layout)
    void onClickEmpty(){
        doNoteListTask();
    }

    private void doNoteListTask(){
        // Drops any request still pending under this tag before a new one starts. The refresh
        // indicator shown here is cleared in onResponse or onFailure.
        cancelRequest(MonthDetailApi.TAG_PAGE);
        mSwipeLayout.setRefreshing(true);
        doPost(Globals.getUrl(), MonthDetailApi.getParams(mDate, 1), MonthDetailApi.TAG_PAGE);
    }

    @Override
    public void onResponse(ApiResult result, int tag) {
        if (result.getCode() == 0) {
            ArrayList<DayStatistics> list = DayStatistics.constructList(result.getData());
            mAdapter.setList(list);
            mAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShort(result.getMessage());
        }
        mSwipeLayout.setRefreshing(false);
        super.onResponse(result, tag);
    }

    @Override
    public void onFailure(Request request, Exception e, int tag) {
        ToastUtils.showShort(R.string.network_error_label);
        mSwipeLayout.setRefreshing(false);
        // Also clears the load-more indicator, which onResponse leaves untouched.
        mSwipeLayout.setLoading(false);
        super.onFailure(request, e, tag);
    }

    @Override
    public void onRefresh() {
        doNoteListTask();
    }

    @Override
    public void onLoad() {

    }
}

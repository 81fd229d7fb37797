/*
 * Shows a month's sales totals and up to five products with their profits, with a dialog for
 * choosing the month. onCreateView binds the views, adds a StatisticsView and posts two requests.
 * onResponse routes each reply by tag to initStatistics or initTop, and onFinish stops the spinner
 * and re-enables the date button. The calculate and finish callbacks registered on the
 * StatisticsView reveal and fill the sale, cost and profit figures. mCurrentYear and mCurrentMonth
 * hold the month being chosen, while mCurrentDate's text holds the month shown, which both
 * requests read.
 */
package com.lorrevel.enote.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.swipe.view.layout.SwipeRefreshLayout;
import com.lorrevel.base.http.component.HttpFragment;
import com.lorrevel.base.http.model.ApiResult;
import com.lorrevel.enote.R;
import com.lorrevel.enote.activity.MonthDetailActivity;
import com.lorrevel.enote.api.MonthStatisticsApi;
import com.lorrevel.enote.api.MonthTop5Api;
import com.lorrevel.enote.entity.MonthStatistics;
import com.lorrevel.enote.entity.Note;
import com.lorrevel.enote.entity.ProductTop;
import com.lorrevel.enote.globals.Globals;
import com.lorrevel.enote.utils.DateUtils;
import com.lorrevel.enote.utils.LogUtils;
import com.lorrevel.enote.utils.NumberUtils;
import com.lorrevel.enote.utils.ToastUtils;
import com.lorrevel.enote.view.MarqueeView;
import com.lorrevel.enote.view.StatisticsView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One instance serves as the refresh listener, the StatisticsView listener and the click listener
 * for the buttons of the month dialog.
 */
public class FormFragment extends HttpFragment implements StatisticsView.CalculateListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private static FormFragment mInstance;

    /**
     * Returns one shared instance, creating it on the first call. The second null check inside the
     * lock keeps two threads that both passed the first check from each creating one.
     */
    public static final FormFragment getInstance(){
        if (mInstance == null)
            synchronized(FormFragment.class){
                if (mInstance == null)
                    mInstance = new FormFragment();
            }
        return mInstance;
    }

    @InjectView(R.id.form_fragment_month_profit_label)
    TextView mMonthProfitLabel;
    @InjectView(R.id.form_fragment_month_profit)
    TextView mMonthProfit;
    @InjectView(R.id.form_fragment_month_price_label)
    TextView mMonthPriceLabel;
    @InjectView(R.id.form_fragment_month_price)
    TextView mMonthPrice;
    @InjectView(R.id.form_fragment_month_cost_label)
    TextView mMonthCostLabel;
    @InjectView(R.id.form_fragment_month_cost)
    TextView mMonthCost;
    @InjectView(R.id.fragment_form_profit_precentage)
    TextView mProfitPercentage;
    @InjectView(R.id.fragment_form_profit_precentage_layout)
    ViewGroup mProfitParent;
    @InjectView(R.id.fragment_form_statistics_group)
    ViewGroup mStatisticsParent;
    @InjectView(R.id.fragment_form_statistics_top)
    TextView mStatisticsTop;
    @InjectView(R.id.fragment_form_statistics_month)
    TextView mStatisticsMonth;
    @InjectView(R.id.fragment_form_statistics_date)
    TextView mCurrentDate;
    @InjectView(R.id.fragment_form_statistics_detail)
    TextView mDetail;

    @InjectView(R.id.form_fragment_top1_label)
    MarqueeView mTop1Label;
    @InjectView(R.id.form_fragment_top1_money)
    TextView mTop1Money;
    @InjectView(R.id.form_fragment_top1_process)
    TextView mTop1Process;
    /**
     * calculateLength reads this view's measured width as the full bar length for the first
     * product; createTop1Animator then sets it GONE and shows the real bar.
     */
    @InjectView(R.id.form_fragment_top1_process_clone)
    View mTop1ProcessClone;

    @InjectView(R.id.form_fragment_top2_label)
    MarqueeView mTop2Label;
    @InjectView(R.id.form_fragment_top2_process)
    TextView mTop2Process;
    @InjectView(R.id.form_fragment_top2_money)
    TextView mTop2Money;

    @InjectView(R.id.form_fragment_top3_label)
    MarqueeView mTop3Label;
    @InjectView(R.id.form_fragment_top3_process)
    TextView mTop3Process;
    @InjectView(R.id.form_fragment_top3_money)
    TextView mTop3Money;

    @InjectView(R.id.form_fragment_top4_label)
    MarqueeView mTop4Label;
    @InjectView(R.id.form_fragment_top4_process)
    TextView mTop4Process;
    @InjectView(R.id.form_fragment_top4_money)
    TextView mTop4Money;

    @InjectView(R.id.form_fragment_top5_label)
    MarqueeView mTop5Label;
    @InjectView(R.id.form_fragment_top5_process)
    TextView mTop5Process;
    @InjectView(R.id.form_fragment_top5_money)
    TextView mTop5Money;

    /**
     * initStatistics fills these with the profit and with the larger of sale and cost.
     */
    @InjectView(R.id.form_fragment_month_profit_clone)
    TextView mMonthProfitClone;
    @InjectView(R.id.form_fragment_month_price_clone)
    TextView mMonthPriceClone;
    @InjectView(R.id.form_fragment_month_cost_clone)
    TextView mMonthCostClone;

    @InjectView(R.id.form_fragment_refresh)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Built in initView rather than taken from the layout, then added to mStatisticsParent.
     */
    private StatisticsView mStatisticsView;
    /**
     * Holds the last successful month totals. The finish callbacks read exact values from it, so
     * they depend on initStatistics having stored it first.
     */
    private MonthStatistics mMonthStatistics;

    /**
     * Point at the year and month views of the open dialog; showSelectDateDialog reassigns them
     * each time it builds a dialog.
     */
    private TextView mCurrentYearTv;
    private TextView mCurrentMonthTv;
    private Dialog mSelectMonthDialog;
    /**
     * The month being chosen in the dialog, with the month counted 1 to 12. Outside the dialog
     * these match the text of mCurrentDate.
     */
    private int mCurrentYear;
    private int mCurrentMonth;

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Turning the options menu off and invalidating the activity's menu makes the activity
        // rebuild its menu without this fragment's items.
        setHasOptionsMenu(false);
        getActivity().invalidateOptionsMenu();
        View view = inflater.inflate(R.layout.fragment_form_demo, null);
        // Injection must come before initView and initData, since both use the injected views.
        ButterKnife.inject(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Events update views, so the fragment registers only while the view exists. It unregisters
        // in onDestroyView so the bus keeps no reference to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onEventMainThread(Note noteEvent) {
        // Only a note created in the month on screen triggers a reload. Adding 1 to getMonth puts
        // it on the same base as mCurrentMonth, as initData does.
        if (mCurrentYear == DateUtils.getYear(noteEvent.getCreateTime()) &&
                mCurrentMonth == DateUtils.getMonth(noteEvent.getCreateTime())+1){
            mRefreshLayout.setRefreshing(true);
            doMonthTotalTask();
            doMonthTop5Task();
        }
    }

    @SuppressLint("ResourceAsColor")
    private void initView() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColor(R.color.standard_blue_thin, R.color.standard_green_thin, R.color.standard_orange_thin, R.color.standard_red_thin);
        mRefreshLayout.setMode(SwipeRefreshLayout.Mode.PULL_FROM_START);
        // Its callbacks come back to this fragment's onCostCalculate, onPriceCalculate and
        // onProfitCalculate and their finish counterparts.
        mStatisticsView = new StatisticsView(getContext());
        mStatisticsParent.addView(mStatisticsView);
        mStatisticsView.setOnCalculateListener(this);
    }

    private void initData() {
        // The summary views start hidden; the calculate and finish callbacks reveal them once
        // figures arrive.
        setVisibility(View.INVISIBLE);
        // The date button is disabled until a request finishes; onFinish enables it again.
        mCurrentDate.setEnabled(false);
        mCurrentYear = DateUtils.getYear(new Date());
        mCurrentMonth = DateUtils.getMonth(new Date())+1;
        // The text is year, dash, month with no padding. The requests, onClickDetail and the
        // dialog's cancel handler all read it back in this format.
        mCurrentDate.setText(mCurrentYear + "-" + mCurrentMonth);
        mStatisticsMonth.setText(String.valueOf(mCurrentMonth));
        mStatisticsTop.setText(String.valueOf(mCurrentMonth));
        mRefreshLayout.setRefreshing(true);
        doMonthTotalTask();
        doMonthTop5Task();
    }

    @OnClick(R.id.fragment_form_statistics_detail)
    void onClickDetail(){
        Intent detailIntent = new Intent(getActivity(), MonthDetailActivity.class);
        // Passes the month on screen, not a choice still open in the dialog.
        detailIntent.putExtra(Globals.EXTRA_NOTE_DATE, mCurrentDate.getText().toString());
        startActivity(detailIntent);
    }

    @OnClick(R.id.fragment_form_statistics_date)
    void onClickDate(){
        showSelectDateDialog();
    }

    private void showSelectDateDialog(){
        // Each call builds a new dialog view whose six buttons route to onClick. Its year and
        // month views start from the current selection.
        final View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_select_month_layout, null);
        mCurrentYearTv = (TextView) view.findViewById(R.id.dialog_select_date_year);
        mCurrentMonthTv = (TextView) view.findViewById(R.id.dialog_select_date_month);
        view.findViewById(R.id.dialog_select_date_add_year).setOnClickListener(this);
        view.findViewById(R.id.dialog_select_date_reduce_year).setOnClickListener(this);
        view.findViewById(R.id.dialog_select_date_add_month).setOnClickListener(this);
        view.findViewById(R.id.dialog_select_date_reduce_month).setOnClickListener(this);
        view.findViewById(R.id.dialog_select_date_cancel).setOnClickListener(this);
        view.findViewById(R.id.dialog_select_date_ok).setOnClickListener(this);
        mCurrentYearTv.setText("" + mCurrentYear);
        mCurrentMonthTv.setText("" + mCurrentMonth);
        // The cancel listener runs for the dialog's Cancel button and for cancelling it by a back
        // press. OK uses dismiss instead, which leaves the new choice in place.
        mSelectMonthDialog = new AlertDialog.Builder(getContext()).setView(view).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // A cancelled choice goes back to the month on screen.
                String[] date = mCurrentDate.getText().toString().split("-");
                // Parsing relies on the year-dash-month text this class writes into mCurrentDate.
                mCurrentYear = Integer.parseInt(date[0]);
                mCurrentMonth = Integer.parseInt(date[1]);
            }
        }).create();
        mSelectMonthDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            // The year can be raised only up to the current year. On reaching it, a month later
            // than the current one is pulled back, so the selection never lies in the future. For
            // example, month 11 of last year, raised when the current month is 6, becomes month 6
            // of this year.
            case R.id.dialog_select_date_add_year:
                if (mCurrentYear != DateUtils.getYear(new Date())) {
                    mCurrentYear++;
                    mCurrentYearTv.setText("" + mCurrentYear);
                    if (mCurrentYear == DateUtils.getYear(new Date()) && mCurrentMonth > DateUtils.getMonth(new Date())+1){
                        mCurrentMonth = DateUtils.getMonth(new Date()) + 1;
                        mCurrentMonthTv.setText("" + mCurrentMonth);
                    }
                }
                break;
            case R.id.dialog_select_date_reduce_year:
                // Years stop at 2000 going down. The month is left as it is, since any month of an
                // earlier year is already past.
                if (mCurrentYear != 2000){
                    mCurrentYear--;
                    mCurrentYearTv.setText("" + mCurrentYear);
                }
                break;
            case R.id.dialog_select_date_add_month:
                // Raising the month stops at the current month of the current year and at 12
                // otherwise; it never rolls over into the next year.
                if (!(mCurrentYear == DateUtils.getYear(new Date()) && mCurrentMonth == DateUtils.getMonth(new Date())+1)) {
                    if (mCurrentMonth != 12){
                        mCurrentMonth++;
                        mCurrentMonthTv.setText("" + mCurrentMonth);
                    }
                }
                break;
            case R.id.dialog_select_date_reduce_month:
                // Lowering stops at 1, again without changing the year.
                if (mCurrentMonth != 1){
                    mCurrentMonth--;
                    mCurrentMonthTv.setText("" + mCurrentMonth);
                }
                break;
            case R.id.dialog_select_date_cancel:
                // Unlike dismiss, cancel runs the cancel listener, which restores the month on
                // screen.
                mSelectMonthDialog.cancel();
                break;
            case R.id.dialog_select_date_ok:
                mSelectMonthDialog.dismiss();
                // The text must be set before the two tasks run, because they build their
                // parameters from mCurrentDate's text rather than from the fields.
                mCurrentDate.setText(mCurrentYear + "-" + mCurrentMonth);
                mStatisticsMonth.setText("" + mCurrentMonth);
                mStatisticsTop.setText("" + mCurrentMonth);
                doMonthTotalTask();
                doMonthTop5Task();
                break;
        }
    }

    /**
     * Disables the date button so no other month can be chosen while this request is out; onFinish
     * turns it back on. The tag routes the reply to the matching case in onResponse.
     */
    private void doMonthTotalTask() {
        mCurrentDate.setEnabled(false);
        doPost(Globals.getUrl(), MonthStatisticsApi.getParams(mCurrentDate.getText().toString()), MonthStatisticsApi.TAG);
    }

    /**
     * Follows the same pattern as doMonthTotalTask, for the top products request.
     */
    private void doMonthTop5Task() {
        mCurrentDate.setEnabled(false);
        doPost(Globals.getUrl(), MonthTop5Api.getParams(mCurrentDate.getText().toString()), MonthTop5Api.TAG);
    }

    @Override
    public void onResponse(ApiResult result, int tag) {
        switch(tag){
            case MonthStatisticsApi.TAG:
                // Code 0 marks success. Any other code only shows the result's message, and the
                // views keep their current state.
                if (result.getCode() == 0){
                    // Hiding first lets the callbacks reveal each figure again as the new
                    // animation runs.
                    setVisibility(View.INVISIBLE);
                    initStatistics(MonthStatistics.fromJson(result.getData()));
                }else{
                    ToastUtils.showShort(result.getMessage());
                }
                break;
            case MonthTop5Api.TAG:
                if (result.getCode() == 0){
                    // The rows are hidden so that only the ones initTop fills become visible; with
                    // an empty list they all stay hidden.
                    setTopVisibility(View.INVISIBLE);
                    initTop(ProductTop.constructList(result.getData()));
                }else {
                    ToastUtils.showShort(result.getMessage());
                }
                break;
        }
        super.onResponse(result,tag);
    }

    @Override
    public void onFinish(int tag) {
        // onFinish runs with each request's tag, so whichever of the two requests ends first
        // already stops the spinner and enables the date button.
        mRefreshLayout.setRefreshing(false);
        mCurrentDate.setEnabled(true);
        super.onFinish(tag);
    }

    private void initStatistics(MonthStatistics monthStatistics){
        mMonthStatistics = monthStatistics;
        float saleAmount = Float.valueOf(monthStatistics.getSaleAmountTotal());
        float costAmount = Float.valueOf(monthStatistics.getCostAmountTotal());
        float grossProfitMargin = Float.valueOf(monthStatistics.getGrossProfitMargin());
        LogUtils.error("price:" + saleAmount + " cost:" + costAmount +" prof:"+ grossProfitMargin);
        // The profit clone gets sale minus cost, and the price and cost clones both get the larger
        // of the two. Sale 120 and cost 80 put 40 in the profit clone and 120 in the other two,
        // each formatted by getDoubleDigitsStr.
        mMonthProfitClone.setText(NumberUtils.getDoubleDigitsStr(saleAmount - costAmount));
        if (saleAmount > costAmount){
            mMonthPriceClone.setText(NumberUtils.getDoubleDigitsStr(saleAmount));
            mMonthCostClone.setText(NumberUtils.getDoubleDigitsStr(saleAmount));
        }else {
            mMonthPriceClone.setText(NumberUtils.getDoubleDigitsStr(costAmount));
            mMonthCostClone.setText(NumberUtils.getDoubleDigitsStr(costAmount));
        }
        // The margin is treated as a fraction and scaled to a percent: 0.25 becomes 25, formatted,
        // followed by %.
        mProfitPercentage.setText(NumberUtils.getDoubleDigitsStr(grossProfitMargin * 100) + "%");
        mStatisticsView.refresh(saleAmount, costAmount);
        mStatisticsView.startAnimator();
    }

    /**
     * Hides or shows the summary labels, values, detail link and margin box together. The clone
     * views and the date button are not touched.
     */
    private void setVisibility(int visibility){
        mMonthProfitLabel.setVisibility(visibility);
        mMonthProfit.setVisibility(visibility);
        mMonthPriceLabel.setVisibility(visibility);
        mMonthPrice.setVisibility(visibility);
        mMonthCostLabel.setVisibility(visibility);
        mMonthCost.setVisibility(visibility);
        mDetail.setVisibility(visibility);
        mProfitParent.setVisibility(visibility);
    }

    /**
     * Covers the labels, amounts and bars of all five rows, but not mTop1ProcessClone.
     */
    private void setTopVisibility(int visibility){
        mTop1Label.setVisibility(visibility);
        mTop2Label.setVisibility(visibility);
        mTop3Label.setVisibility(visibility);
        mTop4Label.setVisibility(visibility);
        mTop5Label.setVisibility(visibility);

        mTop1Money.setVisibility(visibility);
        mTop1Process.setVisibility(visibility);

        mTop2Money.setVisibility(visibility);
        mTop2Process.setVisibility(visibility);
        mTop3Money.setVisibility(visibility);
        mTop3Process.setVisibility(visibility);
        mTop4Money.setVisibility(visibility);
        mTop4Process.setVisibility(visibility);
        mTop5Money.setVisibility(visibility);
        mTop5Process.setVisibility(visibility);
    }

    @Override
    public void onRefresh() {
        mRefreshLayout.setRefreshing(true);
        doMonthTotalTask();
        doMonthTop5Task();
    }

    @Override
    public void onCostCalculate(float cost) {
        if (mMonthCostLabel.getVisibility() != View.VISIBLE){
            mMonthCostLabel.setVisibility(View.VISIBLE);
        }
        if (mMonthCost.getVisibility() != View.VISIBLE){
            mMonthCost.setVisibility(View.VISIBLE);
        }
        mMonthCost.setText(NumberUtils.getDoubleDigitsStr(cost));
    }

    @Override
    public void onCostFinished(float cost) {
        mMonthCost.setText(NumberUtils.getDoubleDigitsStr(mMonthStatistics.getCostAmountTotal()));
    }

    @Override
    public void onPriceCalculate(float price) {
        if (mMonthPriceLabel.getVisibility() != View.VISIBLE){
            mMonthPriceLabel.setVisibility(View.VISIBLE);
        }
        if (mMonthPrice.getVisibility() != View.VISIBLE){
            mMonthPrice.setVisibility(View.VISIBLE);
        }
        mMonthPrice.setText(NumberUtils.getDoubleDigitsStr(price));
    }

    @Override
    public void onPriceFinished(float price) {
        // Shows the exact sale total in place of the passed figure.
        mMonthPrice.setText(NumberUtils.getDoubleDigitsStr(mMonthStatistics.getSaleAmountTotal()));
    }

    @Override
    public void onProfitCalculate(float profit) {
        if (mMonthProfitLabel.getVisibility() != View.VISIBLE){
            mMonthProfitLabel.setVisibility(View.VISIBLE);
        }
        if (mMonthProfit.getVisibility() != View.VISIBLE){
            mMonthProfit.setVisibility(View.VISIBLE);
        }
        mMonthProfit.setText(NumberUtils.getDoubleDigitsStr(profit));
    }

    @Override
    public void onProfitFinished(float profit) {
        mDetail.setVisibility(View.VISIBLE);
        if (mMonthProfitLabel.getVisibility() != View.VISIBLE){
            mMonthProfitLabel.setVisibility(View.VISIBLE);
        }
        if (mMonthProfit.getVisibility() != View.VISIBLE){
            mMonthProfit.setVisibility(View.VISIBLE);
        }
        mMonthProfit.setText(NumberUtils.getDoubleDigitsStr(mMonthStatistics.getGrossProfit()));
        showAnimatorView(mProfitParent);
    }

    /**
     * Makes the view visible, then grows it from nothing to full size while fading it in, all
     * three together over 500 ms.
     */
    private void showAnimatorView(View view){
        view.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 0 ,1),
                ObjectAnimator.ofFloat(view, "scaleY", 0, 1),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1));
        set.setDuration(500);
        set.start();
    }

    /**
     * Measures the current text with a Paint set only to the view's text size.
     */
    private float measureStringWidth(TextView text){
        Paint p = new Paint();
        p.setTextSize(text.getTextSize());
        return p.measureText(text.getText().toString());
    }

    /**
     * Width of the first product's money text, kept from the last calculateLength call.
     */
    private float moneyWidth;
    /**
     * Returns the bar length for the first product: 95% of the clone's measured width minus the
     * width of its money text. A clone 400 px wide and text 100 px wide give 280. The real bar is
     * hidden and the amount made invisible while the text is set, so it can be measured without
     * showing.
     */
    private float calculateLength(String processValue){
        mTop1Process.setVisibility(View.GONE);
        mTop1Money.setVisibility(View.INVISIBLE);
        int cloneWidth = mTop1ProcessClone.getMeasuredWidth();
        mTop1Money.setText("￥"+ NumberUtils.getDoubleDigitsStr(processValue));
        moneyWidth = measureStringWidth(mTop1Money);
        return cloneWidth * 0.95f - moneyWidth;
    }

    private void initTop(final ArrayList<ProductTop> topList) {
        // An empty list leaves every row hidden, as onResponse left them.
        if (topList.size() == 0)
            return;
        List<Animator> animatorList = new ArrayList<>();
        ProductTop top1 = topList.get(0);
        // The first entry sets the scale: its bar gets the full length, and the others are sized
        // against its profit.
        float length = calculateLength(top1.getProfit());
        animatorList.add(createTop1Animator(length, top1));
        // Index 0 matches no case and entries past the fifth are ignored, so at most four rows are
        // added in this loop.
        for (int i=0;i<topList.size();i++){
            switch(i){
                case 1:
                    animatorList.add(createOtherAnimator(mTop2Process,mTop2Label,mTop2Money,length,topList.get(i),top1));
                    break;
                case 2:
                    animatorList.add(createOtherAnimator(mTop3Process, mTop3Label, mTop3Money, length, topList.get(i), top1));
                    break;
                case 3:
                    animatorList.add(createOtherAnimator(mTop4Process, mTop4Label, mTop4Money, length, topList.get(i), top1));
                    break;
                case 4:
                    animatorList.add(createOtherAnimator(mTop5Process,mTop5Label,mTop5Money,length,topList.get(i),top1));
                    break;
            }
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
        // This duration applies to every child animation, so all bars run for 800 ms, including
        // the first, whose own 1000 ms is overridden.
        animatorSet.setDuration(800);
        animatorSet.start();
    }

    private ValueAnimator createTop1Animator(final float maxLength, final ProductTop top1) {
        if (top1 == null)
            return null;
        mTop1ProcessClone.setVisibility(View.GONE);
        mTop1Money.setVisibility(View.VISIBLE);
        mTop1Process.setVisibility(View.VISIBLE);
        mTop1Label.setVisibility(View.VISIBLE);
        mTop1Label.setMarqueeText(top1.getGoodName());
        // The bar animates in pixels from 0 to maxLength, while the amount shows the same fraction
        // of the profit; halfway, a 280 px bar is at 140 px and shows half the profit.
        ValueAnimator animator = ValueAnimator.ofFloat(0, maxLength);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                mTop1Process.setWidth((int) value);
                mTop1Money.setText("￥"+ NumberUtils.getDoubleDigitsStr(top1.getProfitValue() * value / maxLength));
            }
        });
        return animator;
    }

    private ValueAnimator createOtherAnimator(final TextView process, final MarqueeView label,final TextView money, final float length, final ProductTop other, final ProductTop top1) {
        if (other == null)
            return null;
        process.setVisibility(View.VISIBLE);
        money.setVisibility(View.VISIBLE);
        label.setVisibility(View.VISIBLE);
        label.setMarqueeText(other.getGoodName());
        // These bars animate the profit value itself and size the width as length times value
        // divided by the first profit. With length 280 and a first profit of 500, a profit of 250
        // ends at 140 px.
        ValueAnimator animator = ValueAnimator.ofFloat(0, other.getProfitValue());
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // The int cast truncates the width toward zero.
                process.setWidth((int) (length * value / top1.getProfitValue()));
                money.setText("￥" + NumberUtils.getDoubleDigitsStr(value));
            }
        });
        return animator;
    }
}

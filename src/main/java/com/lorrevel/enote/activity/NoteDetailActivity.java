/*
 * Shows one sales note that arrives as a serialized extra on the launching intent, refreshes it
 * from the server and lets the user scrap it. onCreate binds the views and calls init. init
 * finishes at once when the extra is missing; otherwise it paints the intent's copy through
 * initData and posts a show request, whose reply replaces mNote and repaints. The scrap path runs
 * menu item, then showScrapDialog, then onClick, then doNoteScrapTask. A successful scrap reply
 * sets the note's status to STATUS_SCRAP, posts the note and a new MonthTag on EventBus, and closes the
 * screen. Replies are routed by the integer tag passed to doPost, and onFinish hides the progress
 * HUD for every tag.
 */
package com.lorrevel.enote.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.okhttp.Request;
import com.lorrevel.base.http.model.ApiResult;
import com.lorrevel.base.ui.activity.AppBarActivity;
import com.lorrevel.enote.R;
import com.lorrevel.enote.api.NoteScrapApi;
import com.lorrevel.enote.api.NoteShowApi;
import com.lorrevel.enote.entity.MonthTag;
import com.lorrevel.enote.entity.Note;
import com.lorrevel.enote.globals.Globals;
import com.lorrevel.enote.utils.NetworkUtils;
import com.lorrevel.enote.utils.NumberUtils;
import com.lorrevel.enote.utils.ToastUtils;
import com.lorrevel.enote.view.SVProgressHUD;

import de.greenrobot.event.EventBus;

/**
 * 销售记录详情
 */
public class NoteDetailActivity extends AppBarActivity {

    @InjectView(R.id.note_detail_date)
    TextView mTvDate;

    @InjectView(R.id.note_detail_layout_contentview)
    View mContentView;

    @InjectView(R.id.note_detail_cost_total)
    TextView mTvCostTotal;

    @InjectView(R.id.note_detail_remark)
    TextView mTvRemark;

    @InjectView(R.id.note_detail_title)
    TextView mTvTitle;

    @InjectView(R.id.note_detail_price)
    TextView mTvPrice;

    @InjectView(R.id.note_detail_price_total)
    TextView mTvPriceTotal;

    /**
     * Made visible only when the note's status is 8; initData sets this on every repaint.
     */
    @InjectView(R.id.note_detail_scrap)
    ImageView mIvScrap;

    @InjectView(R.id.note_detail_cost)
    TextView mTvCost;

    @InjectView(R.id.note_detail_profit)
    TextView mTvProfit;

    @InjectView(R.id.note_detail_count)
    TextView mTvCount;

    /**
     * Starts as the intent's copy and is replaced by a fresh instance when the show reply
     * succeeds. A successful scrap sets STATUS_SCRAP on whichever instance is current at that moment.
     */
    private Note mNote;

    /**
     * Built on the first showScrapDialog call and reused after that; onClick dismisses it for both
     * buttons.
     */
    private AlertDialog mScrapDialog;

    /**
     * Shown only before the scrap request but dismissed in onFinish for every tag, including the
     * show request.
     */
    private SVProgressHUD mSVProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_detail);
        setTitle(R.string.note_detail_activity_title);
        // Must follow setContentView so the ids resolve, and must precede init, which writes into
        // the bound views.
        ButterKnife.inject(this);

        mSVProgressHUD = new SVProgressHUD(this);

        init();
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
    public boolean onCreateOptionsMenu(Menu menu) {
        // Leaves the scrap action out when the note already has STATUS_SCRAP. initData calls
        // invalidateOptionsMenu, so this check runs again after the show reply.
        if (mNote.getStatus() != Note.STATUS_SCRAP) {
            getMenuInflater().inflate(R.menu.note_detail_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_scrap:
                showScrapDialog();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Passes this activity as the click listener for both dialog buttons, so their clicks land in
     * onClick below.
     */
    private void showScrapDialog() {
        if (mScrapDialog == null) {
            View view = getLayoutInflater().inflate(R.layout.dialog_scrap_layout, null);
            view.findViewById(R.id.dialog_scrap_cancel).setOnClickListener(this);
            view.findViewById(R.id.dialog_scrap_ok).setOnClickListener(this);
            mScrapDialog = new AlertDialog.Builder(this)
                    .setView(view)
                    .create();
        }
        mScrapDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_scrap_cancel:
                mScrapDialog.dismiss();
                break;
            case R.id.dialog_scrap_ok:
                // Checks for a network before posting. Without one, only a toast appears and the
                // note stays unchanged.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    doNoteScrapTask();
                } else {
                    ToastUtils.showShort(R.string.network_error_label);
                }
                // Dismisses the dialog in both branches, so a second attempt reopens it through
                // the menu.
                mScrapDialog.dismiss();
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    private void init() {
        mNote = (Note) getIntent().getSerializableExtra(Globals.EXTRA_OBJECT_NOTE);
        if (mNote == null) {
            // With no note there is nothing to show or scrap, so the activity closes before any
            // request is sent.
            finish();
        } else {
            initData();
            doNoteShowTask();
        }
    }

    private void initData() {
        if (mNote != null) {
            // Rebuilds the options menu so the scrap action matches the note's current status.
            invalidateOptionsMenu();
            mTvTitle.setText(mNote.getName());
            mTvCount.setText(String.valueOf(mNote.getCount()));
            mTvDate.setText(mNote.getCreateTime());
            mTvCost.setText(String.format(getString(R.string.note_detail_unit), NumberUtils.getDoubleDigitsStr(mNote.getCostAmount())));
            mTvCostTotal.setText(String.format(getString(R.string.note_detail_unit), NumberUtils.getDoubleDigitsStr(mNote.getCostAmountTotal())));
            mTvPrice.setText(String.format(getString(R.string.note_detail_unit), NumberUtils.getDoubleDigitsStr(mNote.getSaleAmount())));
            mTvPriceTotal.setText(String.format(getString(R.string.note_detail_unit), NumberUtils.getDoubleDigitsStr(mNote.getSaleAmountTotal())));
            mTvProfit.setText(String.format(getString(R.string.note_detail_unit), NumberUtils.getDoubleDigitsStr(mNote.getGrossProfit())));
            mTvRemark.setText(mNote.getRemark());
            mTvRemark.setHint(R.string.remark_hint_default);
            mIvScrap.setVisibility(mNote.getStatus() == Note.STATUS_SCRAP ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void doNoteScrapTask() {
        mSVProgressHUD.show();
        doPost(Globals.getUrl(), NoteScrapApi.getParams(mNote.getNoteId()), NoteScrapApi.TAG);
    }

    private void doNoteShowTask() {
        // No HUD is shown here.
        doPost(Globals.getUrl(), NoteShowApi.getParams(mNote.getNoteId()), NoteShowApi.TAG);
    }

    @Override
    public void onResponse(ApiResult result, int tag) {
        switch (tag) {
            case NoteScrapApi.TAG:
                if (result.getCode() == 0) {
                    // Status is set before posting so subscribers see 8; NotesActivity only
                    // removes a posted note when its status is 8.
                    mNote.setStatus(Note.STATUS_SCRAP);
                    EventBus.getDefault().post(mNote);
                    EventBus.getDefault().post(new MonthTag());
                    finish();
                } else {
                    ToastUtils.showShort(result.getMessage());
                }
                break;
            case NoteShowApi.TAG:
                if (result.getCode() == 0) {
                    // Replaces the object rather than updating it, so later scraps post the
                    // server's copy.
                    mNote = Note.fromJson(result.getData());
                    initData();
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
        super.onFailure(request, e, tag);
    }

    @Override
    public void onFinish(int tag) {
        // Runs once per request whatever the outcome, so the HUD never stays up after the scrap
        // call.
        mSVProgressHUD.dismiss();
        super.onFinish(tag);
    }
}

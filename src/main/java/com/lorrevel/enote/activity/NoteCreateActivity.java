/*
 * Collects one sale record, sends it to the server and announces the result. The product and
 * remark come back from child activities through onActivityResult, while the count and prices come
 * from text fields. The save menu item runs checkNote, which requires a product and a count before
 * doNoteCreateTask posts the parameters under NoteCreateApi.TAG. On code 0 it posts the created
 * Note and a MonthTag on EventBus and closes. Other codes show the server message, network errors
 * show a fixed label, and onFinish dismisses the progress HUD.
 */
package com.lorrevel.enote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.lorrevel.base.http.model.ApiResult;
import com.lorrevel.base.ui.activity.AppBarActivity;
import com.lorrevel.enote.R;
import com.lorrevel.enote.api.NoteCreateApi;
import com.lorrevel.enote.database.HistoryDatabase;
import com.lorrevel.enote.entity.MonthTag;
import com.lorrevel.enote.entity.Note;
import com.lorrevel.enote.entity.ProductLabel;
import com.lorrevel.enote.globals.Globals;
import com.lorrevel.enote.utils.DateStyle;
import com.lorrevel.enote.utils.DateUtils;
import com.lorrevel.enote.utils.StringUtils;
import com.lorrevel.enote.utils.ToastUtils;
import com.lorrevel.enote.view.SVProgressHUD;

import de.greenrobot.event.EventBus;

import java.util.Date;

/**
 * Records a sale: product (picked in SearchProductActivity), count, unit cost and price, and a
 * remark (typed in InputActivity), for the day passed in the intent or today.
 */
public class NoteCreateActivity extends AppBarActivity {

    /**
     * Request codes tell the two child results apart in onActivityResult.
     */
    private static final int REQUEST_PRODUCT = 1;
    private static final int REQUEST_REMARK = 2;

    /**
     * Longest remark InputActivity accepts.
     */
    private static final int REMARK_MAX_LENGTH = 100;

    @InjectView(R.id.note_create_layout_date)
    TextView mTvDate;
    @InjectView(R.id.note_create_layout_product)
    TextView mTvProduct;
    @InjectView(R.id.note_create_layout_count)
    EditText mEdtCount;
    @InjectView(R.id.note_create_layout_cost)
    EditText mEdtCost;
    @InjectView(R.id.note_create_layout_sale)
    EditText mEdtSale;
    @InjectView(R.id.note_create_layout_remark)
    TextView mTvRemark;

    private SVProgressHUD mSVProgressHUD;

    /**
     * Used as given from the intent; only a missing or empty extra falls back to today, formatted
     * with DateStyle.YYYY_MM_DD, and it is sent unchanged as the note's date.
     */
    private String mDate;
    /**
     * Null until a named product comes back from SearchProductActivity; checkNote refuses to save
     * while it is null.
     */
    private ProductLabel mProduct;
    /**
     * Starts empty rather than null because it goes both to InputActivity and into the request;
     * onActivityResult keeps it non-null.
     */
    private String mRemark = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_create);
        setTitle(R.string.note_create_activity_title);
        ButterKnife.inject(this);
        // One HUD per activity: shown in doNoteCreateTask and dismissed in onFinish.
        mSVProgressHUD = new SVProgressHUD(this);
        init();
    }

    private void init() {
        mDate = getIntent().getStringExtra(Globals.EXTRA_NOTE_DATE);
        if (StringUtils.isEmpty(mDate)) {
            mDate = DateUtils.dateToString(new Date(), DateStyle.YYYY_MM_DD);
        }
        mTvDate.setText(mDate);
    }

    @OnClick(R.id.note_create_layout_product)
    void onClickProduct() {
        Intent intent = new Intent(this, SearchProductActivity.class);
        // The chosen product comes back in onActivityResult under REQUEST_PRODUCT.
        startActivityForResult(intent, REQUEST_PRODUCT);
    }

    @OnClick(R.id.note_create_layout_remark)
    void onClickRemark() {
        // InputActivity finishes at once unless both extras are present.
        Intent intent = new Intent(this, InputActivity.class);
        intent.putExtra(Globals.EXTRA_INPUT_TEXT, mRemark);
        intent.putExtra(Globals.EXTRA_INPUT_COUNT, REMARK_MAX_LENGTH);
        startActivityForResult(intent, REQUEST_REMARK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child returns RESULT_CANCELED, so the current product and remark stay as
        // they were.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PRODUCT:
                ProductLabel product = (ProductLabel) data.getSerializableExtra(Globals.EXTRA_OBJECT_PRODUCT);
                // A product without a name is ignored, since the name is what the request sends.
                if (product != null && !StringUtils.isEmpty(product.getGoodName())) {
                    mProduct = product;
                    mTvProduct.setText(product.getGoodName());
                    // The only writer of the history that SearchProductActivity lists.
                    new HistoryDatabase(this).insert(product);
                }
                break;
            case REQUEST_REMARK:
                // The returned text replaces the remark even when empty, so a remark the user
                // cleared is cleared here too.
                mRemark = data.getStringExtra(Globals.EXTRA_INPUT_TEXT);
                if (mRemark == null) {
                    mRemark = "";
                }
                mTvRemark.setText(mRemark);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.note_create_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_note_create_save:
                // Closes the keyboard before validation toasts or the HUD appear.
                hideSoftKeyboard();
                checkNote();
                break;
            default:
                break;
        }
        // Returns true even for items the switch does not match, so none reaches the superclass
        // handler.
        return true;
    }

    private void checkNote() {
        // Only trimmed and checked for emptiness here, not parsed as a number.
        String count = mEdtCount.getText().toString().trim();
        // Checks run in order, so with neither product nor count only the product message shows.
        if (mProduct == null) {
            ToastUtils.showShort(R.string.note_create_product_empty);
        } else if (StringUtils.isEmpty(count)) {
            ToastUtils.showShort(R.string.note_create_count_empty);
        } else {
            doNoteCreateTask(count);
        }
    }

    private void doNoteCreateTask(String count) {
        // An empty price counts as 0, as NoteCreateApi does for the totals.
        String cost = mEdtCost.getText().toString().trim();
        String sale = mEdtSale.getText().toString().trim();
        mSVProgressHUD.show();
        // Example: with cost left blank and sale 12.5, NoteCreateApi receives cost "0" and sale
        // "12.5"; the sixth argument is passed as null, and NoteCreateApi.TAG lets onResponse
        // recognise the reply.
        doPost(Globals.getUrl(), NoteCreateApi.getParams(mProduct.getGoodName(), count,
                StringUtils.isEmpty(cost) ? "0" : cost, StringUtils.isEmpty(sale) ? "0" : sale,
                mDate, null, mRemark), NoteCreateApi.TAG);
    }

    @Override
    public void onResponse(ApiResult result, int tag) {
        switch (tag) {
            case NoteCreateApi.TAG:
                // Code 0 is success; the data text is turned into the saved Note.
                if (result.getCode() == 0) {
                    Note note = Note.fromJson(result.getData());
                    // Both events are posted before finish, first the Note and then a MonthTag, to
                    // whatever subscribers are registered.
                    EventBus.getDefault().post(note);
                    EventBus.getDefault().post(new MonthTag());
                    finish();
                } else {
                    ToastUtils.showShort(result.getMessage());
                }
                break;
            default:
                break;
        }
        // The superclass sees every response after this handling, whatever the tag.
        super.onResponse(result, tag);
    }

    @Override
    public void onFailure(Request request, Exception e, int tag) {
        // Shows one fixed label whatever the exception; HttpClientManager also reports a
        // non-success HTTP code or an unparsable body as a failure.
        ToastUtils.showShort(R.string.network_error_label);
        super.onFailure(request, e, tag);
    }

    @Override
    public void onFinish(int tag) {
        // Dismissing here covers both the success and the failure path in one place.
        mSVProgressHUD.dismiss();
        super.onFinish(tag);
    }

    @Override
    public int onCreateNavigationIcon() {
        // Back icon and label for the app bar; clicking them runs AppBarActivity's onClickNavMenu,
        // which finishes this activity.
        return R.drawable.ic_action_back;
    }

    @Override
    public int onCreateNavigationLabel() {
        return R.string.action_label_back;
    }
}

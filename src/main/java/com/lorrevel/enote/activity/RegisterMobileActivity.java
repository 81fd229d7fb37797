/*
 * First registration step. The user enters a mobile number and ticks the agreement box, and Next
 * is enabled only when StringUtils.isMobile accepts the number and the box is checked. The
 * checkbox callback and the TextWatcher keep that state in sync. Next posts the number to request
 * a code. On success it opens VerifyCodeActivity with the number, the register action and the code
 * taken from the response data.
 */
package com.lorrevel.enote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.lorrevel.base.http.model.ApiResult;
import com.lorrevel.base.ui.activity.BaseActivity;
import com.lorrevel.enote.R;
import com.lorrevel.enote.api.RegisterGetCodeApi;
import com.lorrevel.enote.globals.Globals;
import com.lorrevel.enote.utils.AppManager;
import com.lorrevel.enote.utils.StringUtils;
import com.lorrevel.enote.utils.ToastUtils;
import com.lorrevel.enote.view.SVProgressHUD;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterMobileActivity extends BaseActivity implements
        TextWatcher {

    @InjectView(R.id.register_layout_agree_box)
    CheckBox      mCheckBox;

    @InjectView(R.id.register_layout_mobile)
    EditText      mMobile;

    @InjectView(R.id.register_layout_next)
    TextView      mNextBtn;

    /**
     * Shown while the code request runs and dismissed in onFinish.
     */
    private SVProgressHUD mSVProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_mobile);
        setTitle(R.string.register_verify_mobile);
        ButterKnife.inject(this);
        AppManager.getInstance().addActivity(this);
        // The activity is its own TextWatcher; onTextChanged is the only one of its three methods
        // that does anything.
        mMobile.addTextChangedListener(this);
        mSVProgressHUD = new SVProgressHUD(this);
    }

    @OnCheckedChanged(R.id.register_layout_agree_box)
    void doChecked() {
        // Both conditions are needed for Next; for example a valid number with the box unticked
        // leaves the button disabled with the disabled background.
        if (mCheckBox.isChecked()
                && StringUtils.isMobile(mMobile.getText().toString())) {

            mNextBtn.setEnabled(true);
            mNextBtn.setBackgroundResource(R.drawable.register_next_bg);

        } else {

            mNextBtn.setEnabled(false);
            mNextBtn.setBackgroundResource(R.drawable.register_next_disable_bg);
        }
    }

    @OnClick(R.id.register_layout_next)
    void doNext() {
        hideSoftKeyboard();
        // Disabled at once so a second tap cannot send another request; onFinish enables it again
        // through doChecked.
        mNextBtn.setEnabled(false);
        doGetCodeTask();
    }

    @OnClick(R.id.register_layout_back)
    void doBack() {
        finish();
    }

    @OnClick(R.id.register_layout_agree_label)
    void doOnAgreement() {
        Intent i = new Intent(RegisterMobileActivity.this,
                AgreementActivity.class);
        startActivity(i);
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Unlike doChecked, this only disables the button when it is currently enabled, which
        // avoids setting the background again on every keystroke.
        if (StringUtils.isMobile(mMobile.getText().toString())
                && mCheckBox.isChecked()) {

            mNextBtn.setEnabled(true);
            mNextBtn.setBackgroundResource(R.drawable.register_next_bg);

        } else if (mNextBtn.isEnabled()) {

            mNextBtn.setEnabled(false);
            mNextBtn.setBackgroundResource(R.drawable.register_next_disable_bg);
        }
    }

    private void doGetCodeTask() {
        mSVProgressHUD.show();
        doPost(Globals.getUrl(),
                RegisterGetCodeApi.getParams(mMobile.getText().toString()),
                0);
    }

    @Override
    public void onResponse(ApiResult result, int action) {
        if (result.getCode() == 0) {
            Intent i = new Intent(this, VerifyCodeActivity.class);
            // The number is read from the field when the response arrives, not at the moment it
            // was sent.
            i.putExtra(Globals.EXTRA_REGISTER_MOBILE, mMobile.getText()
                    .toString());
            i.putExtra(Globals.EXTRA_USER_ACTION, Globals.ACTION_USER_REGISTER);
            // If the data cannot be parsed or has no "code" key, VerifyCodeActivity still starts,
            // just without EXTRA_REGISTER_CODE.
            try {
                JSONObject object = new JSONObject(result.getData());
                i.putExtra(Globals.EXTRA_REGISTER_CODE,
                        object.getString("code"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            startActivity(i);
        } else {
            ToastUtils.showShort(result.getMessage());
        }
        super.onResponse(result, action);
    }

    @Override
    public void onFailure(Request request, Exception error, int action) {
        ToastUtils.showShort(R.string.network_error_label);
        super.onFailure(request, error, action);
    }

    @Override
    public void onFinish(int action) {
        // The HUD is dismissed here so it closes once the request has ended.
        mSVProgressHUD.dismissImmediately();
        // The number or the agreement box may have changed meanwhile; the button follows them.
        doChecked();
        super.onFinish(action);
    }
}

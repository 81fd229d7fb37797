/*
 * Takes a mobile number for password recovery and asks the server for a verification code.
 * onCreate binds the views, registers the activity with AppManager and prefills the number from
 * the launching intent. Every text change enables the next button only for a number that
 * StringUtils.isMobile accepts. doNext disables the button and posts the request; onResponse,
 * onFailure and onFinish then handle the outcome. On a zero result code, the number, the code and
 * the userId are passed on to VerifyCodeActivity.
 */
package com.lorrevel.enote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.lorrevel.base.http.model.ApiResult;
import com.lorrevel.base.ui.activity.BaseActivity;
import com.lorrevel.enote.R;
import com.lorrevel.enote.api.ForgetGetCodeApi;
import com.lorrevel.enote.globals.Globals;
import com.lorrevel.enote.utils.AppManager;
import com.lorrevel.enote.utils.StringUtils;
import com.lorrevel.enote.utils.ToastUtils;
import com.lorrevel.enote.view.SVProgressHUD;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetMobileActivity extends BaseActivity implements TextWatcher {

    private SVProgressHUD mSVProgressHUD;

    @InjectView(R.id.password_forget_layout_next)
    TextView mNextBtn;

    @InjectView(R.id.pswd_forget_layout_mobile)
    EditText mMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_forget);
        setTitle(R.string.register_verify_mobile);
        ButterKnife.inject(this);
        AppManager.getInstance().addActivity(this);

        mSVProgressHUD = new SVProgressHUD(this);
        // The listener is registered before the prefill, so setText runs onTextChanged and sets
        // the button's state for the passed-in number.
        mMobile.addTextChangedListener(this);
        mMobile.setText(getIntent().getStringExtra(Globals.EXTRA_REGISTER_MOBILE));

    }

    @OnClick(R.id.register_layout_back)
        //返回
    void doBack() {
            finish();
        }

    @OnClick(R.id.password_forget_layout_next)
        //下一步
    void doNext() {
            super.hideSoftKeyboard();
            // Disabling the button keeps a second request from starting while one is pending;
            // onFinish enables it again.
            mNextBtn.setEnabled(false);
            doGetCodeTask();
    }

    private void doGetCodeTask() {
        mSVProgressHUD.show();
        // Tag 0 comes back to the callbacks below, which only pass it on to the superclass.
        doPost(Globals.getUrl(), ForgetGetCodeApi.getParams(mMobile.getText().toString()), 0);
    }

    @Override
    public void onFinish(int tag) {
        mSVProgressHUD.dismissImmediately();
        // The button is enabled first because the invalid branch of onTextChanged acts only on an
        // enabled button; that branch then disables it again and restores the disabled background.
        mNextBtn.setEnabled(true);
        // The number may have changed meanwhile; the button follows it.
        onTextChanged(mMobile.getText(), 0, 0, 0);
        super.onFinish(tag);
    }

    @Override
    public void onResponse(ApiResult result, int tag) {
        // A result code of 0 counts as success; any other code shows the server's message and
        // stays on this screen.
        if (result.getCode() == 0) {
            Intent intent = new Intent(this, VerifyCodeActivity.class);
            intent.putExtra(Globals.EXTRA_REGISTER_MOBILE, mMobile.getText().toString());
            intent.putExtra(Globals.EXTRA_USER_ACTION, Globals.ACTION_SETTING_PASSWORD);
            try {
                // The data string is parsed separately for each field. If "code" is present but
                // "userId" is missing, the exception is printed and the activity still starts with
                // only the code extra.
                intent.putExtra(Globals.EXTRA_REGISTER_CODE, new JSONObject(result.getData()).getString("code"));
                intent.putExtra(Globals.EXTRA_REGISTER_USERID, new JSONObject(result.getData()).getString("userId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This activity is not finished, so going back from the verify screen returns here.
            startActivity(intent);
        } else {
            ToastUtils.showShort(result.getMessage());
        }
        super.onResponse(result, tag);
    }

    @Override
    public void onFailure(Request request, Exception exception, int tag) {
        super.onFailure(request, exception, tag);
        ToastUtils.showShort(R.string.network_error_label);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Reads the field itself rather than s, which lets onFinish call this with dummy offsets.
        if (!StringUtils.isMobile(mMobile.getText().toString())) {
            // The guard keeps repeated invalid keystrokes from resetting the background on every
            // change.
            if (mNextBtn.isEnabled()) {
                mNextBtn.setEnabled(false);
                mNextBtn.setBackgroundResource(R.drawable.register_next_disable_bg);
            }
        } else {
            mNextBtn.setEnabled(true);
            mNextBtn.setBackgroundResource(R.drawable.register_next_bg);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

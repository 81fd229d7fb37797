/*
 * Screen where the user types an SMS verification code, either for registration or for a password
 * reset. The expected code comes from the launching intent and is replaced by the "code" in each
 * successful resend reply. doNext compares it locally with the typed text and opens the matching
 * next screen. A main-thread Handler runs a 60-second countdown that locks the resend label.
 * doResend posts the request that fits action through BaseActivity.doPost, and onResponse,
 * onFailure and onFinish restart the countdown, unlock the label or hide the progress HUD. A text
 * watcher enables Next once four characters are typed.
 */
package com.lorrevel.enote.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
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
import com.lorrevel.enote.api.RegisterGetCodeApi;
import com.lorrevel.enote.globals.Globals;
import com.lorrevel.enote.utils.AppManager;
import com.lorrevel.enote.utils.StringUtils;
import com.lorrevel.enote.utils.ToastUtils;
import com.lorrevel.enote.view.SVProgressHUD;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码页面
 * <p/>
 * ClassName: VerifyCodeActivity
 */
public class VerifyCodeActivity extends BaseActivity implements TextWatcher {

    /**
     * Only a message id that marks countdown ticks in mHandler's queue.
     */
    private static final int MESSAGE_TIME = 10000;

    @InjectView(R.id.register_layout_mobile_notice)
    TextView mNoticeTv;
    @InjectView(R.id.register_layout_next)
    TextView mNextBtn;
    @InjectView(R.id.register_code_layout_resend)
    TextView mResendTv;
    @InjectView(R.id.register_layout_code)
    EditText mCodeEdt;

    private SVProgressHUD mSVProgressHUD;
    private String mobile;
    private String code;
    /**
     * Only forwarded to the password-setting screen; the register path never passes it on.
     */
    private String userId;
    // 1000 注册 1001 忘记密码
    private int action;
    /**
     * Seconds left before resend unlocks; set to 60 by startTimer and lowered once per tick.
     */
    private int time;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_TIME:
                    if (time > 0) {
                        mResendTv.setText(String.format(getString(R.string.register_label_resend_time), time--));
                        mHandler.sendEmptyMessageDelayed(MESSAGE_TIME, 1000);
                    } else {
                        mResendTv.setText(R.string.register_label_resend);
                        mResendTv.setTextColor(getResources().getColor(R.color.app_color));
                        mResendTv.setEnabled(true);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mobile = getIntent().getStringExtra(Globals.EXTRA_REGISTER_MOBILE);
        code = getIntent().getStringExtra(Globals.EXTRA_REGISTER_CODE);
        // Without a mobile the screen closes before any layout is set, so the view fields are
        // never injected.
        if (StringUtils.isEmpty(mobile)) {
            finish();
        } else {
            userId = getIntent().getStringExtra(Globals.EXTRA_REGISTER_USERID);
            action = getIntent().getIntExtra(Globals.EXTRA_USER_ACTION, 0);
            setContentView(R.layout.activity_register_code);
            setTitle(R.string.register_code_title);
            ButterKnife.inject(this);
            AppManager.getInstance().addActivity(this);
            initView();
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown reposts itself each second; it ends with the screen.
        mHandler.removeMessages(MESSAGE_TIME);
        super.onDestroy();
    }

    private void initView() {
        // The countdown starts as soon as the screen opens, so resend is locked for the first 60
        // seconds.
        startTimer();
        initMobile();

        mSVProgressHUD = new SVProgressHUD(this);
        mCodeEdt.addTextChangedListener(this);
        mCodeEdt.requestFocus();

        // 显示虚拟键盘
        showSoftKeyboard();
    }

    private void initMobile() {
        String notice = String.format(getString(R.string.register_label_mobile_label), mobile);
        SpannableString spStr = new SpannableString(notice);
        // The coloured range runs from index 11 to length minus 10, so it depends on the formatted
        // resource having exactly 11 characters before and 10 after the part to highlight.
        // Changing that string means changing these offsets, and a result shorter than 21
        // characters makes setSpan throw.
        spStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_profit_color)), 11, spStr
                .length() - 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mNoticeTv.setText(spStr);
    }

    private void startTimer() {
        // This resets the count even if a chain of ticks is already queued; the first tick is
        // posted right away below.
        time = 60;
        mResendTv.setTextColor(getResources().getColor(R.color.app_title_hint_color));
        mResendTv.setEnabled(false);

        mHandler.sendEmptyMessage(MESSAGE_TIME);
    }

    @OnClick(R.id.register_layout_back)
    void doBack() {
        finish();
    }

    /**
     * 获取验证码任务
     */
    private void doRegisterGetCodeTask() {
        // The HUD stays up until onFinish dismisses it.
        mSVProgressHUD.show();
        doPost(Globals.getUrl(), RegisterGetCodeApi.getParams(mobile), RegisterGetCodeApi.TAG);
    }

    /**
     * 忘记密码获取验证码
     */
    private void doForgetGetCodeTask() {
        mSVProgressHUD.show();
        doPost(Globals.getUrl(), ForgetGetCodeApi.getParams(mobile), ForgetGetCodeApi.TAG);
    }

    @Override
    public void onResponse(ApiResult result, int tag) {
        switch (tag) {
            case RegisterGetCodeApi.TAG:
                // On success the countdown restarts and the expected code is replaced. If the data
                // is not JSON or has no "code", the exception is only printed, the old code stays,
                // and the timer still restarts.
                if (result.getCode() == 0) {
                    startTimer();
                    try {
                        JSONObject object = new JSONObject(result.getData());
                        code = object.getString("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A refused request unlocks resend at once so the user can retry, without
                    // waiting for a countdown.
                    mResendTv.setEnabled(true);
                    ToastUtils.showShort(result.getMessage());
                }
                break;
            case ForgetGetCodeApi.TAG:
                if (result.getCode() == 0) {
                    startTimer();
                    try {
                        JSONObject object = new JSONObject(result.getData());
                        code = object.getString("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    mResendTv.setEnabled(true);
                    ToastUtils.showShort(result.getMessage());
                }
                break;
        }

        super.onResponse(result, tag);
    }

    @Override
    public void onFailure(Request request, Exception e, int tag) {
        ToastUtils.showShort(R.string.network_error_label);
        // Like a refused reply, a network failure unlocks resend immediately.
        mResendTv.setEnabled(true);

        super.onFailure(request, e, tag);
    }

    @Override
    public void onFinish(int tag) {
        mSVProgressHUD.dismissImmediately();

        super.onFinish(tag);
    }

    @OnClick(R.id.register_code_layout_resend)
    void doResend() {
        hideSoftKeyboard();
        // The label is locked before the request so repeated taps cannot send duplicates while it
        // is pending.
        mResendTv.setEnabled(false);

        switch (action) {
            case Globals.ACTION_USER_REGISTER:
                doRegisterGetCodeTask();
                break;
            case Globals.ACTION_SETTING_PASSWORD:
                doForgetGetCodeTask();
                break;
        }
    }

    @OnClick(R.id.register_layout_next)
    void doNext() {
        // This is an exact, case-sensitive comparison with no trimming, so a trailing space counts
        // as a mismatch.
        if (!code.equals(mCodeEdt.getText().toString())) {
            ToastUtils.showShort(R.string.verify_code_activity_error_code);
        } else {
            Intent intent = null;

            switch (action) {
                case Globals.ACTION_USER_REGISTER:
                    intent = new Intent(this, RegisterActivity.class);
                    break;
                case Globals.ACTION_SETTING_PASSWORD:
                    intent = new Intent(this, PasswordSettingActivity.class);
                    // Only the password path carries userId; both paths then add the mobile below.
                    intent.putExtra(Globals.EXTRA_REGISTER_USERID, userId);
                    break;
                default:
                    // An unknown action closes this screen instead of navigating.
                    finish();
                    return;
            }

            intent.putExtra(Globals.EXTRA_REGISTER_MOBILE, mobile);
            // This screen is not finished here, so Back from the next screen returns to it.
            startActivity(intent);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The count comes from the field's current text. For example, "123" keeps Next disabled
        // with the disabled background, and "1234" or longer enables it.
        if (mCodeEdt.getText().toString().length() >= 4) {
            mNextBtn.setEnabled(true);
            mNextBtn.setBackgroundResource(R.drawable.register_next_bg);
        } else {
            mNextBtn.setEnabled(false);
            mNextBtn.setBackgroundResource(R.drawable.register_next_disable_bg);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

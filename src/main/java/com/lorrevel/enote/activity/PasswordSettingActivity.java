/*
 * Lets a user choose a new password, checks it against a confirmation entry, and posts its MD5
 * hash with the user id. The submit button's progress value is the screen's state: 0 idle, 50
 * working, 100 success, -1 error. doSubmit moves between these states through checkBtnStatus.
 * Validation errors and error states fall back to idle through delayed Handler messages. On
 * success, AppManager's killAllActivity runs and LoginActivity opens after a short delay. The
 * mobile number and user id are read from the launching Intent in onCreate.
 */
package com.lorrevel.enote.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dd.CircularProgressButton;
import com.squareup.okhttp.Request;
import com.lorrevel.base.http.model.ApiResult;
import com.lorrevel.base.ui.activity.BaseActivity;
import com.lorrevel.enote.R;
import com.lorrevel.enote.api.ChangePasswordApi;
import com.lorrevel.enote.globals.Globals;
import com.lorrevel.enote.globals.UserManager;
import com.lorrevel.enote.utils.AppManager;
import com.lorrevel.enote.utils.MD5Utils;
import com.lorrevel.enote.utils.NetworkUtils;
import com.lorrevel.enote.utils.StringUtils;
import com.lorrevel.enote.utils.ToastUtils;

public class PasswordSettingActivity extends BaseActivity {

    @InjectView(R.id.password_setting_layout_password)
    EditText                mEdtPassword;

    @InjectView(R.id.password_setting_activity_submit)
    CircularProgressButton  mSubmit;

    @InjectView(R.id.password_setting_layout_password_again)
    EditText                mPasswordAgain;

    /**
     * Message codes: EMPTY shows a validation toast and resets the button, START_ACTIVITY leaves
     * for login, and IDLE only resets the button.
     */
    private final static int ACTION_EMPTY_MESSAGE = 1000;
    private static final int ACTION_START_ACTIVITY = 1001;
    private static final int ACTION_IDLE_MESSAGE  = 1002;

    /**
     * userId and mobile come from Intent extras and stay null if those extras are missing;
     * mPassword holds the MD5 hash last sent.
     */
    private String          userId, mobile, mPassword;

    @SuppressLint("HandlerLeak")
    private Handler         mHandler              = new Handler() {
                                                      @Override
                                                      public void dispatchMessage(Message msg) {
                                                          switch (msg.what) {
                                                          case ACTION_EMPTY_MESSAGE:
                                                              mSubmit.setProgress(0);
                                                              // arg1 holds a string resource id, put there by
                                                              // sendEmptyMessage.
                                                              ToastUtils.showShort(msg.arg1);
                                                              break;

                                                          case ACTION_START_ACTIVITY:
                                                        	  // Activities registered with AppManager, including
                                                        	  // this one from onCreate, are finished before
                                                        	  // LoginActivity is started.
                                                        	  AppManager.getInstance().killAllActivity();
                                                              Intent i = new Intent(
                                                                      PasswordSettingActivity.this,
                                                                      LoginActivity.class);
                                                              startActivity(i);
                                                              break;

                                                          case ACTION_IDLE_MESSAGE:
                                                              mSubmit.setProgress(0);
                                                              break;

                                                          default:
                                                              break;
                                                          }
                                                      }
                                                  };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_setting);
        ButterKnife.inject(this);

        // Registering here is what lets the killAllActivity call on success finish this screen
        // too.
        AppManager.getInstance().addActivity(this);
        setTitle(R.string.password_setting_activity_title);
        
        mobile = getIntent().getStringExtra(Globals.EXTRA_REGISTER_MOBILE);
        userId = getIntent().getStringExtra(Globals.EXTRA_REGISTER_USERID);
    }

    @OnClick(R.id.register_layout_back)
    void doBack() {
        finish();
    }

    @OnClick(R.id.password_setting_activity_submit)
    void doSubmit() {
        hideSoftKeyboard();
        checkBtnStatus();
    }

    private void checkBtnStatus() {
        // A tap acts on the current progress. At 0 it starts validation. At 50, a request is in
        // flight, so it cancels that request and goes idle. At 100 or -1 it drops any pending IDLE
        // message and resets at once. Other values are ignored.
        switch (mSubmit.getProgress()) {
        case 0:
            // Set to 50 before validating, so a failed check shows the working state for 700 ms
            // until the EMPTY message resets it.
            mSubmit.setProgress(50);
            checkData();
            break;

        case 50:
            // The button goes idle at once; it does not wait for a callback from the cancelled
            // request.
            cancelLastRequest();
            mSubmit.setProgress(0);
            break;

        case 100:
        case -1:
            // Without this, the 2000 ms reset from sendIDLEMessage could fire after a new submit
            // had already started and set the button back to 0 while that request is running.
            if (mHandler.hasMessages(ACTION_IDLE_MESSAGE)) {
                mHandler.removeMessages(ACTION_IDLE_MESSAGE);
            }
            mSubmit.setProgress(0);
            break;

        default:
            break;
        }
    }

    private void checkData() {
        // Both entries must be 6 to 12 characters long and equal. Checks run in order and only the
        // first failure is reported; for example "abc" typed twice stops at the first length
        // check.
        String password   = mEdtPassword.getText().toString();
        String repassword = mPasswordAgain.getText().toString();
        if (StringUtils.isEmpty(password)) {             /* 密码为空 */
            sendEmptyMessage(R.string.password_setting_error_empty);

        } else if (password.length() < 6 || password.length() > 12) { /* 密码长度 */
            sendEmptyMessage(R.string.password_setting_error_length);

        } else if (StringUtils.isEmpty(repassword)) {    /* 二次密码为空 */
            sendEmptyMessage(R.string.password_confirm_setting_error_empty);

        } else if (repassword.length() < 6 || repassword.length() > 12) { /* 密码长度 */
            sendEmptyMessage(R.string.password_setting_error_length);

        } else if (!password.equals(repassword)) {            /* 与第一次密码不一致 */
            sendEmptyMessage(R.string.password_setting_error_equals);

        } else {
            if (NetworkUtils.isNetworkAvailable(PasswordSettingActivity.this)) {
                doChangePasswordTask();
            } else {
                ToastUtils.showLong(R.string.network_error_label);
                // -1 shows the error state, and sendIDLEMessage returns the button to 0 after 2000
                // ms.
                mSubmit.setProgress(-1);
                sendIDLEMessage();
            }
        }
    }

    private void doChangePasswordTask() {
        // Only the first field is hashed and sent; the confirmation was needed just for the
        // equality check.
        mPassword = MD5Utils.getMD5(mEdtPassword.getText().toString());
        // Action 0 comes back unchanged in onResponse, onFailure and onFinish.
        doPost(Globals.getUrl(), ChangePasswordApi.getParams(userId, mPassword), 0);
    }

    @Override
    public void onResponse(ApiResult result, int action) {
        // Code 0 is success. The button shows 100, and the 800 ms delay keeps that state visible
        // before the switch to login.
        if (result.getCode() == 0) {
            ToastUtils.showShort(result.getMessage());
            // The stored account becomes the mobile number from the Intent, and the stored
            // password is set to an empty string.
            UserManager.getInstance().setAccessAccount(mobile);
            UserManager.getInstance().setAccessPassword("");
            mSubmit.setProgress(100);
            mHandler.sendEmptyMessageDelayed(ACTION_START_ACTIVITY, 800);
        } else {
            mSubmit.setProgress(-1);
            sendIDLEMessage();
            ToastUtils.showShort(result.getMessage());
        }
        // The base class is called after this screen's own handling in each branch.
        super.onResponse(result, action);
    }

    @Override
    public void onFailure(Request request, Exception error, int action) {
        mSubmit.setProgress(-1);
        sendIDLEMessage();
        ToastUtils.showShort(R.string.network_error_label);
        super.onFailure(request, error, action);
    }

    @Override
    public void onFinish(int action) {
        super.onFinish(action);
    }

    /**
     * text is a string resource id carried in arg1; the 700 ms delay lets the working state show
     * first.
     */
    private void sendEmptyMessage(int text) {
        final Message m = mHandler.obtainMessage(ACTION_EMPTY_MESSAGE);
        m.arg1 = text;
        mHandler.sendMessageDelayed(m, 700);
    }

    /**
     * Schedules the return to idle 2000 ms later; checkBtnStatus removes it if the user taps
     * before then.
     */
    private void sendIDLEMessage() {
        final Message m = mHandler.obtainMessage(ACTION_IDLE_MESSAGE);
        mHandler.sendMessageDelayed(m, 2000);
    }
}

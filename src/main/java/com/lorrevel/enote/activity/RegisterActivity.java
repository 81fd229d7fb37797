/*
 * Last registration step: collects a store name and a password, hashes the password with MD5, and
 * posts the hash with the mobile number and store name. On success it stores the account and hash
 * in UserManager and reads userId from the response data. It then opens HomeActivity after
 * AppManager's killAllActivity, or opens LoginActivity when no userId could be read. A progress
 * HUD covers the request and is dismissed in onFinish.
 */
package com.lorrevel.enote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.lorrevel.base.http.model.ApiResult;
import com.lorrevel.base.ui.activity.BaseActivity;
import com.lorrevel.enote.R;
import com.lorrevel.enote.api.RegisterApi;
import com.lorrevel.enote.globals.Globals;
import com.lorrevel.enote.globals.UserManager;
import com.lorrevel.enote.utils.AppManager;
import com.lorrevel.enote.utils.MD5Utils;
import com.lorrevel.enote.utils.StringUtils;
import com.lorrevel.enote.utils.ToastUtils;
import com.lorrevel.enote.view.SVProgressHUD;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

    @InjectView(R.id.register_layout_store)
    EditText        mStore;

    @InjectView(R.id.register_layout_password)
    EditText        mEdtPassword;

    @InjectView(R.id.register_layout_password_again)
    EditText        mPasswordAgain;

    /**
     * Shown in doRegister and dismissed in onFinish.
     */
    private SVProgressHUD mSVProgressHUD;
    /**
     * mobile comes from the previous step's Intent; mPassword is the MD5 hash that was sent and
     * later stored.
     */
    private String  mobile, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setTitle(R.string.register_activity_finish);
        ButterKnife.inject(this);

        AppManager.getInstance().addActivity(this);
        // Stays null if the extra is missing; it is sent and stored as it is.
        mobile = getIntent().getStringExtra(Globals.EXTRA_REGISTER_MOBILE);
        mSVProgressHUD = new SVProgressHUD(this);
    }

    @OnClick(R.id.register_layout_back)
    void doBack() {
        finish();
    }

    @OnClick(R.id.register_activity_submit)
    void doSubmit() {
        // Checks run in order and the first failure returns after its toast; for example store "x"
        // with password "12345" stops at the length check.
        if (StringUtils.isEmpty(mStore.getText().toString())) { /* 店名为空 */
            ToastUtils.showShort(R.string.register_activity_store_hint);
            return ;
        }

        if (StringUtils.isEmpty(mEdtPassword.getText().toString())  /* 密码为空 */
                || 6 > mEdtPassword.getText().toString().length()
                || mEdtPassword.getText().toString().length() > 12) {   /* 密码位数 */
            ToastUtils.showShort(R.string.register_activity_password_error);
            return ;
        }

        if (StringUtils.isEmpty(mPasswordAgain.getText().toString())) { /* 二次密码为空 */
            ToastUtils.showShort(R.string.register_activity_password_again);
            return;
        }

        // The confirmation has no length check of its own; being equal to a password that passed
        // the 6 to 12 check gives it the same length.
        if (!mEdtPassword.getText().toString().equals(mPasswordAgain.getText().toString())) {
            ToastUtils.showShort(R.string.register_activity_again_error);
        } else {
            doRegister();
        }
    }

    private void doRegister() {
        mSVProgressHUD.show();
        mPassword = MD5Utils.getMD5(mEdtPassword.getText().toString());
        doPost(Globals.getUrl(), RegisterApi.getParams(mobile, mPassword, mStore.getText().toString()), 0);
    }

    @Override
    public void onResponse(ApiResult result, int action) {
        if (result.getCode() == 0) {
            // The previous user object is cleared before the new account and hash are stored.
            UserManager.getInstance().setUser(null);
            UserManager.getInstance().setAccessAccount(mobile);
            UserManager.getInstance().setAccessPassword(mPassword);
            // Starts as an empty string, so a parse error or a missing "userId" key leaves it
            // empty and the login branch is taken.
            String userId = "";
            try {
                JSONObject object = new JSONObject(result.getData());
                userId = object.getString("userId");
                UserManager.getInstance().setUserId(userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (StringUtils.isEmpty(userId)) {
                Intent i = new Intent(this, LoginActivity.class);
                // CLEAR_TOP finishes any activities above an existing LoginActivity on the back
                // stack instead of stacking a new copy.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            } else {
                // The activities registered with AppManager, this one included, are finished
                // before the home screen opens.
                AppManager.getInstance().killAllActivity();
                Intent j = new Intent(this, HomeActivity.class);
                startActivity(j);
            }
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
        // The HUD is dismissed here instead of in onResponse or onFailure, so that one place
        // handles it.
        mSVProgressHUD.dismissImmediately();
        super.onFinish(action);
    }
}

/*
 * Splash screen that waits about two seconds after each resume and then picks the next screen.
 * First launch goes to the guide, no network goes to login, and otherwise saved credentials with
 * auto-login enabled are posted to LoginApi, leading to home on success or login on any error.
 * Each exit through a go2 method clears isQuit first; leaving any other way, such as Back, makes
 * onDestroy end the whole process.
 */
package com.lorrevel.enote.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.okhttp.Request;
import com.lorrevel.base.http.model.ApiResult;
import com.lorrevel.base.ui.activity.BaseActivity;
import com.lorrevel.base.ui.view.MetaballView;
import com.lorrevel.enote.R;
import com.lorrevel.enote.api.LoginApi;
import com.lorrevel.enote.entity.AccessToken;
import com.lorrevel.enote.globals.Globals;
import com.lorrevel.enote.globals.UserManager;
import com.lorrevel.enote.utils.NetworkUtils;
import com.lorrevel.enote.utils.StringUtils;
import com.lorrevel.enote.utils.ToastUtils;

/**
 * 欢迎页
 *
 * ClassName: WelcomeActivity
 */
public class WelcomeActivity extends BaseActivity {
    @InjectView(R.id.welcome_layout_loading)
    MetaballView mLoadingView;

    /**
     * Stays true unless a go2 method ran, and onDestroy checks it to decide whether to kill the
     * process.
     */
    private boolean isQuit = true;
    private boolean isAutoLogin = false;
    private String mAccount;
    private String mPassword;

    private final static int MESSAGE_WHAT_CONFIG = 10000;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_WHAT_CONFIG:
                    if (UserManager.getInstance().isFirstOpenApp()) {
                        go2Guide();
                    } else {
                        checkNetwork();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.inject(this);
        mLoadingView.setPaintMode(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; together with the removal in onPause, returning to the screen
        // restarts the full two-second wait.
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume sends the delayed message again.
        mHandler.removeMessages(MESSAGE_WHAT_CONFIG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (isQuit) {
            // Reached only when the screen is closed without a go2 call, so the app exits instead
            // of leaving an empty process.
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    private void initData() {
        new AsyncConfigThread().start();
    }

    private void checkUserPreference() {
        mAccount = UserManager.getInstance().getAccessAccount();
        mPassword = UserManager.getInstance().getAccessPassword();
        isAutoLogin = UserManager.getInstance().isAutoLogin();
        // Auto-login needs the flag and a non-empty account and password; missing any one of them
        // goes to the login screen.
        if (isAutoLogin && !StringUtils.isEmpty(mAccount) && !StringUtils.isEmpty(mPassword)) {
            doAccessAccountTask(mAccount, mPassword);
        } else {
            go2Login();
        }
    }

    private void doAccessAccountTask(String account, String password) {
        doPost(Globals.getUrl(), LoginApi.getParams(account, password), LoginApi.TAG);
    }

    /**
     * Writes back the same credentials read in checkUserPreference and keeps auto-login switched
     * on after a successful login.
     */
    private void cacheData() {
        // 保存用户名和用户密码
        UserManager.getInstance().setAccessAccount(mAccount);
        UserManager.getInstance().setAccessPassword(mPassword);
        UserManager.getInstance().setAutoLogin(true);
    }

    @Override
    public void onResponse(ApiResult result, int tag) {
        switch (tag) {
            case LoginApi.TAG:
                if (result.getCode() == 0) {
                    cacheData();

                    AccessToken token = AccessToken.construct(result.getData());
                    // The token value returned by the login is stored through setUserId.
                    UserManager.getInstance().setUserId(token.getToken());
                    go2Main();
                } else {
                    ToastUtils.showShort(result.getMessage());
                    // A refused login falls back to the manual login screen instead of retrying.
                    go2Login();
                }
                break;
        }
    }

    @Override
    public void onFailure(Request request, Exception e, int tag) {
        ToastUtils.showShort(R.string.network_error_label);
        go2Login();

        super.onFailure(request, e, tag);
    }

    /**
     * 跳转到引导页
     */
    private void go2Guide() {
        Intent intent = new Intent(WelcomeActivity.this, GuideActivity.class);
        startActivity(intent);

        // Cleared before finish so that onDestroy does not kill the process while the guide opens.
        isQuit = false;
        finish();
    }

    /**
     * 跳转到登录页
     */
    private void go2Login() {
        Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
        startActivity(intent);

        isQuit = false;
        finish();
    }

    /**
     * 跳转到首页
     */
    private void go2Main() {
        Intent intent = new Intent(WelcomeActivity.this, HomeActivity.class);
        startActivity(intent);

        isQuit = false;
        finish();
    }

    private void checkNetwork() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            checkUserPreference();
        } else {
            // 网络异常
            ToastUtils.showLong(R.string.network_error_label);
            go2Login();
        }
    }

    /**
     * The thread only queues the delayed message; the two-second wait happens in the main looper,
     * so removeMessages in onPause can cancel it.
     */
    class AsyncConfigThread extends Thread {
        @Override
        public void run() {
            mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_CONFIG, 2000);
        }
    }
}

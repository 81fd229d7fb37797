/*
 * Runs the login screen, with the submit button's progress value acting as a state machine: 0
 * idle, 50 submitting, 100 success and -1 failure. Account and password are prefilled from
 * UserManager, and a valid form is posted through doPost under LoginApi.TAG. Results arrive in
 * onResponse, onFailure and onFinish. On success the account, hashed password and user are cached
 * and HomeActivity opens after a delay. On failure a toast shows and a delayed handler message
 * returns the button to idle. isCachePswd records whether the password field still holds the
 * cached hash, which decides whether MD5 hashing is applied again.
 */
package com.lorrevel.enote.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.dd.CircularProgressButton;
import com.mingle.sweetpick.Delegate;
import com.squareup.okhttp.Request;
import com.lorrevel.base.http.model.ApiResult;
import com.lorrevel.base.ui.activity.BaseActivity;
import com.lorrevel.enote.R;
import com.lorrevel.enote.api.LoginApi;
import com.lorrevel.enote.entity.User;
import com.lorrevel.enote.globals.Globals;
import com.lorrevel.enote.globals.UserManager;
import com.lorrevel.enote.utils.AppManager;
import com.lorrevel.enote.utils.MD5Utils;
import com.lorrevel.enote.utils.NetworkUtils;
import com.lorrevel.enote.utils.StringUtils;
import com.lorrevel.enote.utils.ToastUtils;
import com.lorrevel.enote.view.SVProgressHUD;

public class LoginActivity extends BaseActivity implements TextWatcher {

    /**
     * Message codes handled by mHandler; the senders below choose each delay so the button's state
     * is visible before it changes.
     */
    private static final int ACTION_EMPTY_MESSAGE   = 1000;
    private static final int ACTION_SHOW_SHEET      = 1001;
    private static final int ACTION_START_ACTIVITY  = 1002;
    private static final int ACTION_IDLE_MESSAGE    = 1003;

    private SVProgressHUD mSVProgressHUD;

    /**
     * True while the password field holds the cached value from UserManager rather than typed
     * text; onTextChanged clears it on the first edit.
     */
    private boolean isCachePswd;

    private Delegate mDelegate;// 弹出菜单协调器

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case ACTION_EMPTY_MESSAGE:
                    // Validation error: the button goes back to idle, then the string resource
                    // carried in arg1 is shown.
                    mSubmit.setProgress(0);
                    ToastUtils.showShort(msg.arg1);
                    break;
                case ACTION_SHOW_SHEET:
                    mDelegate.setBackgroundClickEnable(true);// 背景允许点击
                    break;
                case ACTION_START_ACTIVITY:
                    Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                    startActivity(intent);
                    // finish drops the login screen so that back from HomeActivity does not return
                    // here.
                    finish();
                    break;
                case ACTION_IDLE_MESSAGE:
                    mSubmit.setProgress(0);
                    break;
            }
        }
    };

    @InjectView(R.id.login_layout_account)
    EditText mEdtAccount;
    @InjectView(R.id.login_layout_password)
    EditText mEdtPassword;
    @InjectView(R.id.login_layout_submit)
    CircularProgressButton mSubmit;
    @InjectView(R.id.login_layout_content)
    ViewGroup mContent;
    @InjectView(R.id.login_layout_register)
    TextView mRegister;
    @InjectView(R.id.login_layout_forget)
    TextView mForget;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // inject must follow setContentView so the views exist, and precede init and the lines
        // below, which all use the injected fields.
        ButterKnife.inject(this);
        AppManager.getInstance().addActivity(this);
        init();
        mEdtAccount.setText(UserManager.getInstance().getAccessAccount());
        // The listener is added before the cached password is filled in, so that setText reaches
        // onTextChanged while isCachePswd is still false and is ignored; the flag turns true only
        // afterwards.
        mEdtPassword.addTextChangedListener(this);
        if(!StringUtils.isEmpty(UserManager.getInstance().getAccessPassword())){
            mEdtPassword.setText(UserManager.getInstance().getAccessPassword());
            isCachePswd = true;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void init(){
        mSubmit.setIndeterminateProgressMode(true);
        mSVProgressHUD = new SVProgressHUD(this);
    }

    /**
     * Returning true marks the long press as consumed.
     */
    @OnLongClick(R.id.login_layout_app_logo)
    boolean onLongClickLogo(){
        // 切换请求url
        Globals.toggleUrlType();
        return true;
    }

    @OnClick(R.id.login_layout_submit)
    void doSubmit(){
        hideSoftKeyboard();
        checkBtnStatus();
    }

    @OnClick(R.id.login_layout_forget)
    void doForget(){
        Intent intent = new Intent(this, ForgetMobileActivity.class);
        if(StringUtils.isMobile(mEdtAccount.getText().toString())){
            intent.putExtra(Globals.EXTRA_REGISTER_MOBILE, mEdtAccount.getText().toString());
        }
        startActivity(intent);
    }

    @OnClick(R.id.login_layout_register)
    void doRegister(){
        Intent intent = new Intent(this, RegisterMobileActivity.class);
        startActivity(intent);
    }

    /**
     * Example: a tap at 0 moves to 50 and validates, and a tap at 50 cancels the request and
     * returns to 0. A tap at 100 or -1 resets to 0 and removes any pending idle message so it
     * cannot fire later. Any other progress value does nothing.
     */
    private void checkBtnStatus(){
        switch (mSubmit.getProgress()) {
            case -1:// 失败状态-重置按钮状态
            case 100:// 完成状态-重置按钮状态
                if(mHandler.hasMessages(ACTION_IDLE_MESSAGE)){
                    mHandler.removeMessages(ACTION_IDLE_MESSAGE);
                }
                mSubmit.setProgress(0);
                break;
            case 0:// 未提交状态-提交
                mSubmit.setProgress(50);
                checkData();
                break;
            case 50:// 提交-取消提交
                cancelLastRequest();
                mSubmit.setProgress(0);
                break;
        }
    }

    /**
     * Empty fields are reported through a 700 ms delayed message, so the button stays at 50 until
     * the handler resets it. Without a network, the button goes straight to -1, and an idle
     * message returns it to 0 two seconds later.
     */
    private void checkData(){
        String account  = mEdtAccount.getText().toString();
        String password = mEdtPassword.getText().toString();
        if(StringUtils.isEmpty(account))
            sendEmptyMessage(R.string.login_label_error_account);
        else if(StringUtils.isEmpty(password))
            sendEmptyMessage(R.string.login_label_error_password);
        else {
            if(NetworkUtils.isNetworkAvailable(this)){
                // 用户输入了新密码时取MD5加密，缓存的密码已是MD5
                if(!isCachePswd)
                    password = MD5Utils.getMD5(password);
                doAccessAccountTask(account, password);
            }else {
                ToastUtils.showLong(R.string.network_error_label);
                mSubmit.setProgress(-1);
                sendIDLEMessage();
            }
        }
    }

    /**
     * The string resource id travels in arg1 so the handler can toast it.
     */
    private void sendEmptyMessage(int labelId){
        Message msg = mHandler.obtainMessage(ACTION_EMPTY_MESSAGE);
        msg.arg1 = labelId;
        mHandler.sendMessageDelayed(msg, 700);
    }

    /**
     * Returns the button to 0 two seconds after a failure; checkBtnStatus removes this message if
     * the user resets the button first.
     */
    private void sendIDLEMessage(){
        Message msg = mHandler.obtainMessage(ACTION_IDLE_MESSAGE);
        mHandler.sendMessageDelayed(msg, 2000);
    }

    private void doAccessAccountTask(String account, String password){
        doPost(Globals.getUrl(), LoginApi.getParams(account, password), LoginApi.TAG);
    }

    /**
     * Called only after a successful login, so the cache holds credentials the server accepted.
     */
    private void cacheData(){
        UserManager.getInstance().setAccessAccount(mEdtAccount.getText().toString());
        UserManager.getInstance().setAccessPassword(
                isCachePswd ? mEdtPassword.getText().toString() :// 密码未更改，直接缓存解析后的密码（MD5）
                MD5Utils.getMD5(mEdtPassword.getText().toString())// 用户更改了密码，直接缓存md5密码
        );
    }

    @Override
    public void onResponse(ApiResult result, int tag) {
        switch (tag){
            case LoginApi.TAG:
                if(result.getCode() == 0){
                    cacheData();
                    User user = User.fromJson(result.getData());
                    UserManager.getInstance().setUser(user);// 缓存登录用户信息
                    UserManager.getInstance().setUserId(user.getUserId());// 当前登录用户Id
                    // 标识为自动登录
                    UserManager.getInstance().setAutoLogin(true);
                    mSubmit.setProgress(100);// 登录成功进入主页面
                    mHandler.sendEmptyMessageDelayed(ACTION_START_ACTIVITY, 800);
                }else {
                    mSubmit.setProgress(-1);
                    sendIDLEMessage();
                    ToastUtils.showShort(result.getMessage());
                }
                break;
        }
    }

    @Override
    public void onFailure(Request request, Exception e, int tag) {
        mSubmit.setProgress(-1);
        sendIDLEMessage();
        ToastUtils.showShort(R.string.network_error_label);
        super.onFailure(request, e, tag);
    }

    @Override
    public void onFinish(int tag) {
        mSVProgressHUD.dismissImmediately();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(mSVProgressHUD.isShowing()){
                cancelRequest(LoginApi.TAG);
                mSVProgressHUD.dismissImmediately();
                handled = true;
            }
        }
        if(handled){
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 登录界面-password EditText内容变化
        if(isCachePswd){
            mEdtPassword.removeTextChangedListener(this);
            if(s.length() < UserManager.getInstance().getAccessPassword().length()){
                mEdtPassword.setText("");
            }else {
                mEdtPassword.setText(s.subSequence(start, start + count));
                mEdtPassword.setSelection(mEdtPassword.getText().toString().length());
            }
            isCachePswd = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

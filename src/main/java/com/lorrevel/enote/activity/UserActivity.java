/*
 * Shows the logged-in user's profile in editable fields and saves the changes. onCreate inflates
 * the layout and binds the views. init then fills the fields, either from the user cached in
 * UserManager or, when none is cached, by asking the server. Saving from the menu posts the
 * trimmed field texts. Both requests answer through onResponse, keyed by the API tag, and each
 * stores the returned user in UserManager. onFinish hides the progress HUD, and failures show a
 * network error toast.
 */
package com.lorrevel.enote.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.okhttp.Request;
import com.lorrevel.base.http.model.ApiResult;
import com.lorrevel.base.ui.activity.AppBarActivity;
import com.lorrevel.enote.R;
import com.lorrevel.enote.api.UserShowApi;
import com.lorrevel.enote.api.UserUpdateApi;
import com.lorrevel.enote.entity.User;
import com.lorrevel.enote.globals.Globals;
import com.lorrevel.enote.globals.UserManager;
import com.lorrevel.enote.utils.ToastUtils;
import com.lorrevel.enote.view.SVProgressHUD;

/**
 * Edits the profile of the logged-in user; the login name is shown but cannot be changed.
 */
public class UserActivity extends AppBarActivity {

    @InjectView(R.id.user_layout_login_name)
    TextView mTvLoginName;
    @InjectView(R.id.user_layout_org_name)
    EditText mEdtOrgName;
    @InjectView(R.id.user_layout_user_name)
    EditText mEdtUserName;
    @InjectView(R.id.user_layout_birthday)
    EditText mEdtBirthday;
    @InjectView(R.id.user_layout_sex)
    EditText mEdtSex;
    @InjectView(R.id.user_layout_address)
    EditText mEdtAddress;

    private SVProgressHUD mSVProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        setTitle(R.string.user_activity_title);
        // Must come after setContentView, because the views are looked up in the inflated layout,
        // and before init, which writes into the bound fields.
        ButterKnife.inject(this);
        mSVProgressHUD = new SVProgressHUD(this);
        init();
    }

    private void init() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            // Not cached yet (UserFragment fetches it on resume): load it here.
            doPost(Globals.getUrl(), UserShowApi.getParams(), UserShowApi.TAG);
        } else {
            initData(user);
        }
    }

    private void initData(User user) {
        mTvLoginName.setText(user.getLoginName());
        mEdtOrgName.setText(user.getOrgName());
        mEdtUserName.setText(user.getUserName());
        mEdtBirthday.setText(user.getBirthday());
        mEdtSex.setText(user.getSex());
        // The address field shows the company address of the user.
        mEdtAddress.setText(user.getCompanyAddress());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_user_save:
                hideSoftKeyboard();
                doUserUpdateTask();
                break;
            default:
                break;
        }
        // Returns true for every item, not only save, so the superclass handler is never asked.
        return true;
    }

    private void doUserUpdateTask() {
        mSVProgressHUD.show();
        // The login name is not sent, only the five editable fields, each trimmed. The argument
        // order is user name, birthday, sex, org name, address, and it must match
        // UserUpdateApi.getParams.
        doPost(Globals.getUrl(), UserUpdateApi.getParams(mEdtUserName.getText().toString().trim(),
                mEdtBirthday.getText().toString().trim(), mEdtSex.getText().toString().trim(),
                mEdtOrgName.getText().toString().trim(), mEdtAddress.getText().toString().trim()),
                UserUpdateApi.TAG);
    }

    @Override
    public void onResponse(ApiResult result, int tag) {
        switch (tag) {
            case UserShowApi.TAG:
                // A code of 0 counts as success. Any other code shows the server's message and
                // leaves the fields as they are.
                if (result.getCode() == 0) {
                    User user = User.fromJson(result.getData());
                    UserManager.getInstance().setUser(user);
                    initData(user);
                } else {
                    ToastUtils.showShort(result.getMessage());
                }
                break;
            case UserUpdateApi.TAG:
                if (result.getCode() == 0) {
                    // UserFragment shows the cached user when it resumes.
                    UserManager.getInstance().setUser(User.fromJson(result.getData()));
                    // Closes only after a successful save. On an error code the screen stays open
                    // with the edited values, so the user can try again.
                    finish();
                } else {
                    ToastUtils.showShort(result.getMessage());
                }
                break;
            default:
                break;
        }
        // The superclass is called after the tag is handled, for every tag, including unknown
        // ones.
        super.onResponse(result, tag);
    }

    @Override
    public void onFailure(Request request, Exception e, int tag) {
        ToastUtils.showShort(R.string.network_error_label);
        super.onFailure(request, e, tag);
    }

    @Override
    public void onFinish(int tag) {
        // The HUD shown for a save is hidden here, once the request has finished, rather than
        // separately in onResponse and onFailure.
        mSVProgressHUD.dismiss();
        super.onFinish(tag);
    }

    @Override
    public int onCreateNavigationIcon() {
        return R.drawable.ic_action_back;
    }

    @Override
    public int onCreateNavigationLabel() {
        return R.string.action_label_back;
    }
}

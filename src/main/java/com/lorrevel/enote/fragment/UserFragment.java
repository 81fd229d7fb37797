/*
 * Shows the signed-in user's shop name and account, checks for a newer app version, and runs the
 * self-update download with an inline progress bar. Menu rows open other screens, share the app,
 * change the password or log out. onViewCreated binds the views and takes the shared download
 * manager. onResume shows user and version data from cache, or requests it with doPost; results
 * come back in onResponse, which fills the views. On the update path, onClickUpdate opens a
 * confirm dialog, onClick either opens an existing APK or queues a download, and mDownLoadListener
 * resizes mProcessView until onSuccess launches the installer.
 */
package com.lorrevel.enote.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.squareup.okhttp.Request;
import com.lorrevel.base.http.component.HttpFragment;
import com.lorrevel.base.http.model.ApiResult;
import com.lorrevel.enote.R;
import com.lorrevel.enote.activity.AboutActivity;
import com.lorrevel.enote.activity.ConnectUsActivity;
import com.lorrevel.enote.activity.FeedbackActivity;
import com.lorrevel.enote.activity.ForgetMobileActivity;
import com.lorrevel.enote.activity.LoginActivity;
import com.lorrevel.enote.activity.UserActivity;
import com.lorrevel.enote.api.UserShowApi;
import com.lorrevel.enote.api.VersionCheckApi;
import com.lorrevel.enote.download.DownLoadListener;
import com.lorrevel.enote.download.DownLoadManager;
import com.lorrevel.enote.download.DownLoadService;
import com.lorrevel.enote.download.TaskInfo;
import com.lorrevel.enote.download.dbcontrol.FileHelper;
import com.lorrevel.enote.download.dbcontrol.bean.SQLDownLoadInfo;
import com.lorrevel.enote.entity.AppVersion;
import com.lorrevel.enote.entity.ShareImage;
import com.lorrevel.enote.entity.User;
import com.lorrevel.enote.globals.Globals;
import com.lorrevel.enote.globals.UserManager;
import com.lorrevel.enote.utils.AppManager;
import com.lorrevel.enote.utils.LogUtils;
import com.lorrevel.enote.utils.StringUtils;
import com.lorrevel.enote.utils.ToastUtils;

import java.io.File;

@SuppressLint("ValidFragment")
public class UserFragment extends HttpFragment implements View.OnClickListener {
    @InjectView(R.id.fragment_user_shop_name)
    TextView mTvShopName;
    @InjectView(R.id.fragment_user_menu_update)
    View mProcessParentView;
    @InjectView(R.id.fragment_user_account)
    TextView mTvAccount;
    @InjectView(R.id.fragment_user_update_default)
    TextView mTvUpdateDefault;
    @InjectView(R.id.fragment_user_update_label)
    TextView mTvUpdateLabel;
    @InjectView(R.id.fragment_user_menu_update_process)
    View mProcessView;
    private AlertDialog mUpdateDialog;
    private AlertDialog mLogoutDialog;

    /**
     * One shared instance is handed out by getInstance and created lazily under a class lock, so
     * all its fields persist across view recreation.
     */
    private static UserFragment mInstance;
    private AppVersion mVersion;
    private OnekeyShare mOneKeyShare;

    /**
     * Set only by initVersionData; while false, onClickUpdate ignores clicks entirely.
     */
    private boolean mUpdateAvailable;

    /**
     * 下载管理类
     */
    private DownLoadManager mDownloadManager;
    /**
     * Serves as the download task key and, after FileHelper.filterIDChars, as the parenthesised
     * prefix of the saved file name, which lets onClick find an APK already downloaded.
     */
    private String DOWN_LOAD_ID = "com.lorrevel.enote";

    public static final UserFragment getInstance() {
        if (mInstance == null) {
            synchronized (UserFragment.class) {
                if (mInstance == null) {
                    mInstance = new UserFragment();
                }
            }
        }

        return mInstance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bound fields stay null until this call, so nothing below or in onResume may touch
        // them earlier.
        ButterKnife.inject(this, view);

        setHasOptionsMenu(false);
        // Forces the activity to rebuild its menu, so no option items from this fragment remain
        // after setHasOptionsMenu(false).
        getActivity().invalidateOptionsMenu();

        // The manager comes from DownLoadService's static accessor, so tasks keep running
        // independently of this fragment's views.
        mDownloadManager = DownLoadService.getDownLoadManager();
        mDownloadManager.changeUser("enote"); //如果下载链接需要根据用户作区分，请调用此方法
        //设置支持断点
        mDownloadManager.setSupportBreakpoint(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both checks run on every resume. A network request is made only while no user or no
        // version result is cached, and the result is applied later in onResponse.
        checkUserData();
        checkVersionData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the dialogs makes the next logout or update click build fresh ones on the
        // current context, instead of reusing dialogs tied to a destroyed view.
        mUpdateDialog = null;
        mLogoutDialog = null;
    }

    /**
     * Returns the installed versionName, or "" if any lookup throws. The value is sent with the
     * version check and shown as the current version in the update dialog.
     */
    public String getVersion() {
        String versionName;

        try {
            PackageManager manager = getContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getContext().getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }
        return versionName;
    }

    private void checkVersionData() {
        // mVersion is null until a check succeeds. After that, later resumes only refresh the
        // labels and never request again.
        if (mVersion == null) {
            doVersionCheckTask();
        } else {
            initVersionData();
        }
    }

    private void initVersionData() {
        // An update counts as available only when the response carries a non-empty download path.
        // For example, a path of "" shows the default label and leaves mUpdateAvailable false.
        if (mVersion != null && !StringUtils.isEmpty(mVersion.getPath())) {
            mTvUpdateDefault.setVisibility(View.GONE);
            mTvUpdateLabel.setVisibility(View.VISIBLE);

            mUpdateAvailable = true;
        } else {
            mTvUpdateDefault.setVisibility(View.VISIBLE);
            mTvUpdateLabel.setVisibility(View.GONE);

            mUpdateAvailable = false;
        }
    }

    private void checkUserData() {
        // A missing user triggers the request; onResponse stores the parsed user before calling
        // initUserData, which needs a non-null user.
        if (UserManager.getInstance().getUser() == null) {
            doUserShowTask();
        } else {
            initUserData();
        }
    }

    private void initUserData() {
        mTvShopName.setText(UserManager.getInstance().getUser().getOrgName());
        mTvAccount.setText(String.format(getString(R.string.user_fragment_account_label), UserManager.getInstance().getUser().getLoginName()));
    }

    @OnClick(R.id.fragment_user_setting_password)
    void doSettingPassword() {
        Intent intent = new Intent(getContext(), ForgetMobileActivity.class);
        // The login name is passed ahead only when StringUtils.isMobile accepts it; otherwise the
        // password screen opens with no extra.
        if (UserManager.getInstance().getUser() != null && StringUtils.isMobile(UserManager.getInstance().getUser().getLoginName())) {
            intent.putExtra(Globals.EXTRA_REGISTER_MOBILE, UserManager.getInstance().getUser().getLoginName());
        }
        startActivity(intent);
    }

    @OnClick(R.id.fragment_user_logout)
    void doLogout() {
        showLogoutDialog();
    }

    @OnClick(R.id.fragment_user_menu_edit)
    void onClickEditInfo(View view) {
        Intent intent = new Intent(getContext(), UserActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.fragment_user_menu_feed_back)
    void onClickFeedback(View view) {
        Intent intent = new Intent(getContext(), FeedbackActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.fragment_user_menu_connect)
    void onClickConnectUs(View view) {
        Intent intent = new Intent(getContext(), ConnectUsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.fragment_user_menu_share)
    void onClickShare(View view) {
        // The share sheet is configured once and reused, so the string resources and image path
        // are read only on the first click.
        if (mOneKeyShare == null) {
            mOneKeyShare = new OnekeyShare();

            // 关闭sso授权
            mOneKeyShare.disableSSOWhenAuthorize();

            // title标题
            mOneKeyShare.setTitle(getString(R.string.share_title));
            // titleUrl 标题跳转链接
            mOneKeyShare.setTitleUrl(getString(R.string.share_title_url));
            // text是分享文本
            mOneKeyShare.setText(getString(R.string.share_text));
            // imagePath是图片的本地路径
            mOneKeyShare.setImagePath(ShareImage.getImagePath());
            // url是分享链接
            mOneKeyShare.setUrl(getString(R.string.share_url));
            // site是分享此内容的网站名称
            mOneKeyShare.setSite(getString(R.string.app_name));
            // siteUrl是分享此内容的网站地址
            mOneKeyShare.setSiteUrl(getString(R.string.share_url));

            mOneKeyShare.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

                @Override
                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                    // Only the platform whose name equals share_weibo_label gets its link removed
                    // and its own text; every other platform keeps the defaults set above.
                    if (getString(R.string.share_weibo_label).equals(platform.getName())) {
                        paramsToShare.setUrl(null);
                        paramsToShare.setText(getString(R.string.share_weibo_text));
                    }
                }
            });
        }

        // 启动分享GUI
        mOneKeyShare.show(getContext());
    }

    @OnClick(R.id.fragment_user_menu_update)
    void onClickUpdate(View view) {
        // With an update available, the click has three outcomes. If there is no task yet, it
        // shows the confirm dialog. If the task is running, it pauses it and toasts. If the task
        // exists but is not running, it resumes it and toasts.
        if (mUpdateAvailable) {
            TaskInfo task = mDownloadManager.getTaskInfo(DOWN_LOAD_ID);
            if (task == null) {

                if (mUpdateDialog == null) {
                    // Built on first need from mVersion, which is non-null here because
                    // mUpdateAvailable is true only after a version with a path arrived.
                    initUpdateDialog();
                }

                mUpdateDialog.show();

            } else if (mDownloadManager.isTaskDownloading(DOWN_LOAD_ID)) {//下载中
                mDownloadManager.stopTask(DOWN_LOAD_ID);
                ToastUtils.showShort(R.string.update_stop_label);

            } else if (!mDownloadManager.isTaskDownloading(DOWN_LOAD_ID)) {//暂停
                mDownloadManager.startTask(DOWN_LOAD_ID);
                ToastUtils.showShort(R.string.update_start_label);
            }
        }
    }

    @OnClick(R.id.fragment_user_menu_about)
    void onClickAbout() {
        Intent intent = new Intent(getContext(), AboutActivity.class);
        startActivity(intent);
    }

    private void showLogoutDialog() {
        // Built once and reused; both buttons dismiss through the field, which is set before the
        // dialog can be shown.
        if (mLogoutDialog == null) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_logout_layout, null);
            view.findViewById(R.id.dialog_logout_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLogoutDialog.dismiss();
                }
            });
            view.findViewById(R.id.dialog_logout_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLogoutDialog.dismiss();
                    // The order matters: all activities are closed, then the user, the user id and
                    // auto-login are cleared so the login screen cannot sign back in, and only
                    // then is the login screen started.
                    AppManager.getInstance().killAllActivity();
                    UserManager.getInstance().setUser(null);
                    UserManager.getInstance().setUserId("");
                    UserManager.getInstance().setAutoLogin(false);

                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
            });

            mLogoutDialog = new AlertDialog.Builder(getContext()).setView(view).create();
        }

        mLogoutDialog.show();
    }

    private void initUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_app_update, null);
        builder.setView(layout);

        TextView contentTv = (TextView) layout.findViewById(R.id.dialog_update_content);
        TextView currentVersionTv = (TextView) layout.findViewById(R.id.dialog_update_current_version);
        TextView latestVersionTv = (TextView) layout.findViewById(R.id.dialog_update_latest_version);

        // Both buttons route to this fragment's onClick, which tells them apart by id.
        layout.findViewById(R.id.dialog_update_cancel).setOnClickListener(this);
        layout.findViewById(R.id.dialog_update_ok).setOnClickListener(this);

        // Each line fills a format string from the resources: the release notes, the installed
        // version from getVersion, and the server's version.
        contentTv.setText(String.format(getString(R.string.update_dialog_latest_content), mVersion.getRemark()));
        currentVersionTv.setText(String.format(getString(R.string.update_dialog_current_version), getVersion()));
        latestVersionTv.setText(String.format(getString(R.string.update_dialog_latest_version), mVersion.getVersion()));

        mUpdateDialog = builder.create();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_update_cancel:
                mUpdateDialog.dismiss();
                break;
            case R.id.dialog_update_ok:
                // The file name is the last path segment of the version string plus ".apk";
                // version "1.2.0" gives "1.2.0.apk". The path is then built as default path + "/("
                // + filtered id + ")" + "1.2.0.apk".
                String filename = new File(mVersion.getVersion()).getName() + ".apk";
                File file = new File(FileHelper.getFileDefaultPath() + "/(" + FileHelper.filterIDChars(DOWN_LOAD_ID) + ")" + filename);

                // A matching file means this version was already downloaded, so the installer
                // opens directly and no new task is queued.
                if (file.exists()) {
                    openFile(file);
                } else {
                    //设置文件路径,生成的路径格式为 : 路径+/(id)文件名
                    mDownloadManager.addTask(DOWN_LOAD_ID, mVersion.getPath(), filename);
                    // The listener is attached right after the task is added, so progress and
                    // completion for this id reach the bar and the installer launch.
                    mDownloadManager.setSingleTaskListener(DOWN_LOAD_ID, mDownLoadListener);
                }

                mUpdateDialog.dismiss();
                break;
        }
    }

    private DownLoadListener mDownLoadListener = new DownLoadListener() {

        // Captured in onStart and used by onProgress as the width of a full bar.
        private int mParentWidth;

        @Override
        public void onStart(SQLDownLoadInfo downloadInfo) {
            LogUtils.error("onStart");

            mParentWidth = mProcessParentView.getMeasuredWidth();

            mProcessView.setVisibility(View.VISIBLE);

            // A download size of 0 means a fresh start, so the bar is reset to empty. A resumed
            // download keeps its current width until the next progress update.
            if (downloadInfo.getDownloadSize() == 0) {
                ViewGroup.LayoutParams layoutParams = mProcessView.getLayoutParams();
                layoutParams.width = 0;
                mProcessView.setLayoutParams(layoutParams);
            }
        }

        @Override
        public void onProgress(SQLDownLoadInfo sqlDownLoadInfo, boolean isSupportBreakpoint) {
            LogUtils.error("onProgress  " + sqlDownLoadInfo.getFileSize() + "  " + sqlDownLoadInfo.getDownloadSize());

            ViewGroup.LayoutParams layoutParams = mProcessView.getLayoutParams();
            // The float cast keeps the fraction from truncating to 0. For example, 2,500,000 of
            // 10,000,000 bytes with a parent 800 px wide gives 0.25 × 800 = 200 px.
            layoutParams.width = (int) (((float) sqlDownLoadInfo.getDownloadSize() / sqlDownLoadInfo.getFileSize()) * mParentWidth);
            LogUtils.error("mParentWidth: " + mParentWidth);
            LogUtils.error("layoutParams.width: " + layoutParams.width);
            mProcessView.setLayoutParams(layoutParams);
            mProcessView.invalidate();
        }

        @Override
        public void onStop(SQLDownLoadInfo sqlDownLoadInfo, boolean isSupportBreakpoint) {
            LogUtils.error("onStop");

        }

        @Override
        public void onError(SQLDownLoadInfo downloadInfo) {
            // An error only toasts; the bar keeps its last width and the task stays with the
            // manager, so a later click can resume it.
            ToastUtils.showShort(R.string.update_error_label);
            LogUtils.error("onError");
        }

        @Override
        public void onSuccess(SQLDownLoadInfo downloadInfo) {
            LogUtils.error("onSuccess");
            // The bar is hidden and reset to zero width so the next download starts empty, and
            // then the finished file is handed to the installer.
            mProcessView.setVisibility(View.GONE);

            ViewGroup.LayoutParams layoutParams = mProcessView.getLayoutParams();
            layoutParams.width = 0;
            mProcessView.setLayoutParams(layoutParams);

            openFile(new File(downloadInfo.getFilePath()));
        }
    };

    //打开文件
    private void openFile(File file) {
        Log.e("OpenFile", file.toString());
        Intent intent = new Intent();
        // ACTION_VIEW with the APK MIME type asks the system to install the file; NEW_TASK lets it
        // start as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    private void doVersionCheckTask() {
        // The installed version goes with the request, and VersionCheckApi.TAG routes the reply to
        // the matching case in onResponse.
        doPost(Globals.getUrl(), VersionCheckApi.getParams(getVersion()), VersionCheckApi.TAG);
    }

    private void doUserShowTask() {
        doPost(Globals.getUrl(), UserShowApi.getParams(), UserShowApi.TAG);
    }

    @Override
    public void onResponse(ApiResult result, int tag) {
        // The request tag selects the handler. Code 0 means success and the data is parsed and
        // applied; any other code toasts the server message. The superclass is called after either
        // case.
        switch (tag) {
            case UserShowApi.TAG:
                if (result.getCode() == 0) {
                    UserManager.getInstance().setUser(User.fromJson(result.getData()));
                    initUserData();
                } else {
                    ToastUtils.showShort(result.getMessage());
                }
                break;

            case VersionCheckApi.TAG:
                if (result.getCode() == 0) {
                    mVersion = AppVersion.fromJson(result.getData());
                    initVersionData();
                } else {
                    ToastUtils.showShort(result.getMessage());
                }
                break;
        }

        super.onResponse(result, tag);
    }

    @Override
    public void onFailure(Request request, Exception e, int tag) {
        // Every failure shows one generic toast. mVersion or the user stays unset, so the next
        // onResume sends the request again.
        ToastUtils.showShort(R.string.network_error_label);
        super.onFailure(request, e, tag);
    }
}

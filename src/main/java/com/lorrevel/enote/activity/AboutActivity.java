/*
 * About screen that shows the app's version name in a text view, refreshed on each resume, with a
 * labelled back control in the app bar.
 */
package com.lorrevel.enote.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorrevel.base.ui.activity.AppBarActivity;
import com.lorrevel.enote.R;

/**
 * 关于页面
 */
public class AboutActivity extends AppBarActivity {

    @InjectView(R.id.about_layout_code)
    TextView mVersionCodeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitle(R.string.about_activity_title);
        // Injection comes after setContentView so the version TextView already exists to be bound.
        ButterKnife.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The version name fills the placeholder in the format string resource.
        mVersionCodeTv.setText(String.format(getString(R.string.about_layout_app_code), getVersion
                ()));
    }

    /**
     * 获取软件版本号名称
     *
     * @return 当前应用的版本号
     */
    public String getVersion() {
        // Starts empty so that a failed package lookup returns an empty string.
        String versionName = "";
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * A positive icon id together with a positive label id makes AppBarManager show the icon and
     * label together.
     */
    @Override
    public int onCreateNavigationIcon() {
        return R.drawable.ic_action_back;
    }

    @Override
    public int onCreateNavigationLabel() {
        return R.string.action_label_back;
    }
}

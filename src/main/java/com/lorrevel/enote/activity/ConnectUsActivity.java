/*
 * Contact page whose four views open outside apps: the dialer with the hotline number, an email
 * composer, a browser on the home page, and a map app at a fixed location. The number, address and
 * page come from string resources, while the map URIs are written inline. The email and map
 * handlers first check that something can handle the request and show a short toast otherwise.
 */
package com.lorrevel.enote.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrevel.base.ui.activity.AppBarActivity;
import com.lorrevel.enote.R;
import com.lorrevel.enote.utils.ToastUtils;

import java.net.URISyntaxException;

/**
 * 联系我们
 */
public class ConnectUsActivity extends AppBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_us);
        setTitle(R.string.connect_activity_title);
        ButterKnife.inject(this);
    }

    @Override
    public int onCreateNavigationIcon() {
        return R.drawable.ic_action_back;
    }

    @Override
    public int onCreateNavigationLabel() {
        return R.string.action_label_back;
    }

    @OnClick(R.id.connect_us_layout_hotline)
    void onClickHotline() {
        // ACTION_DIAL only fills in the dialer with the number, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + getString(R.string.connect_activity_hot_line)));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.connect_us_layout_email)
    void onClickEmail() {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // The resource string is parsed as given and becomes the intent data.
        intent.setData(Uri.parse(getString(R.string.connect_activity_email)));
        // resolveActivity returns null when no app accepts this request, and in that case a toast
        // is shown instead of starting it.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            ToastUtils.showShort(R.string.connect_activity_start_email_error);
        }
    }

    @OnClick(R.id.connect_us_layout_home)
    void onClickHome() {
        // Only the http: scheme is added, so the resource must supply the rest of the URI.
        Uri uri = Uri.parse("http:" + getString(R.string.connect_activity_home));
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        startActivity(intent);
    }

    @OnClick(R.id.connect_us_layout_address)
    void onClickAddress() {
        try {
            // Map apps are checked by package name in a fixed order, and the first one installed
            // gets the intent.
            if (isAppInstalled("com.baidu.BaiduMap")) {
                // Intent.getIntent parses the intent: URI, including its scheme and target
                // package, into an Intent.
                Intent intent = Intent.getIntent("intent://map/marker?location=31.000000," +
                        "118.000000&title=示例科技有限公司&content=示例大厦&src=示例科技|e笔记#Intent;scheme=bdapp;package" +
                        "=com.baidu.BaiduMap;end");
                startActivity(intent);
            } else if (isAppInstalled("com.autonavi.minimap")) {
                Intent intent = Intent.getIntent("androidamap://viewMap?sourceApplication=e笔记" +
                        "&poiname=示例大厦&lat=31.000000&lon=118.000000&dev=0");
                startActivity(intent);
            } else {
                ToastUtils.showShort(R.string.connect_activity_start_map_error);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, which becomes false here.
     */
    private boolean isAppInstalled(String packageName) {
        PackageInfo packageInfo;
        try {
            packageInfo = getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }

        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }
}

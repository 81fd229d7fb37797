/*
 * Shows the service agreement from a local HTML asset in a WebView, with a back view that closes
 * the screen.
 */
package com.lorrevel.enote.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lorrevel.base.ui.activity.BaseActivity;
import com.lorrevel.enote.R;

/**
 * 服务协议页面
 */
public class AgreementActivity extends BaseActivity {

    @InjectView(R.id.agreement_layout_webview)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        setTitle(R.string.agreement_activity_title);
        ButterKnife.inject(this);
        mWebView.loadUrl("file:///android_asset/agreement.htm");
    }

    @OnClick(R.id.register_layout_back)
    void doBack() {
        // finish closes only this activity.
        finish();
    }
}

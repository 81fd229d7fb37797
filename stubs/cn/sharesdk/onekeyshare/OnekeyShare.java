/*
 * Stand-in for the ShareSDK one-key-share UI (cn.sharesdk.onekeyshare.OnekeyShare), which no
 * package registry serves. show() lets the customize callback adjust the content for one plain
 * platform, then opens Android's ACTION_SEND chooser with the title, text + url and the image.
 */
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import cn.sharesdk.framework.Platform;

public class OnekeyShare {

    /**
     * Name of the platform the stand-in shares to (the system chooser); not the weibo one.
     */
    public static final String PLATFORM_NAME = "SystemShare";

    private String mTitle;
    private String mTitleUrl;
    private String mText;
    private String mImagePath;
    private String mUrl;
    private String mSite;
    private String mSiteUrl;
    private ShareContentCustomizeCallback mCallback;

    public OnekeyShare() {
    }

    public void disableSSOWhenAuthorize() {
        // No authorisation happens in the stand-in.
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTitleUrl(String titleUrl) {
        mTitleUrl = titleUrl;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setSite(String site) {
        mSite = site;
    }

    public void setSiteUrl(String siteUrl) {
        mSiteUrl = siteUrl;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        mCallback = callback;
    }

    public void show(Context context) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setText(mText);
        params.setUrl(mUrl);
        if (mCallback != null) {
            mCallback.onShare(new Platform(PLATFORM_NAME), params);
        }

        StringBuilder text = new StringBuilder();
        if (params.getText() != null) {
            text.append(params.getText());
        }
        if (params.getUrl() != null) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(params.getUrl());
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (mTitle != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, mTitle);
        }
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        if (mImagePath != null) {
            File image = new File(mImagePath);
            if (image.exists()) {
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
            }
        }

        Intent chooser = Intent.createChooser(intent, mTitle);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}

/*
 * Stand-in for the ShareSDK one-key-share callback (cn.sharesdk.onekeyshare.ShareContentCustomizeCallback),
 * which no package registry serves. Lets the caller change the content per platform.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}

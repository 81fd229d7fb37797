/*
 * Stand-in for the ShareSDK framework entry class (cn.sharesdk.framework.ShareSDK), which no
 * package registry serves. The stand-in share UI needs no set-up, so initSDK does nothing.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context, String appKey) {
        // Nothing to set up: OnekeyShare hands the content to the system share chooser.
    }
}

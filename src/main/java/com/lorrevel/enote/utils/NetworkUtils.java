/*
 * Answers two questions about the active network through ConnectivityManager: whether one is
 * available, and whether it is Wi-Fi.
 */
package com.lorrevel.enote.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = null;
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null)
            networkInfo = connectivityManager
                    .getActiveNetworkInfo();
        // A missing connectivity service or no active network both count as unavailable; otherwise
        // the active network's own availability flag decides.
        if (networkInfo != null)
            return networkInfo.isAvailable();
        return false;
    }

    public static boolean isWifiConnectivity(Context context) {
        boolean result = false;
        // 检测网络类型
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            // 无活动网络时视为非WiFi
            if (networkInfo == null) {
                return false;
            }

            // Only the Wi-Fi type returns true; mobile and every other type leave result false.
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                result = true;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                result = false;
            }
        }
        return result;
    }
}

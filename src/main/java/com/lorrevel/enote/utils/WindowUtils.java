/*
 * Reads the width from the current display metrics, so it follows rotation.
 */
package com.lorrevel.enote.utils;

import android.content.Context;

public class WindowUtils {

    private WindowUtils() {
    }

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

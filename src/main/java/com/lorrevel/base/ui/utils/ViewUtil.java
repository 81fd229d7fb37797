/*
 * Converts density-independent pixels to device pixels.
 */
package com.lorrevel.base.ui.utils;

import android.content.Context;

/**
 * View size helpers.
 */
public class ViewUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5, which becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }
}

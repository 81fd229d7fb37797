/*
 * Thin wrappers over android.util.Log. log always writes at info level with a "[log]" tag prefix.
 * Every other method writes only when enableLog is on and Log.isLoggable allows that level for the
 * tag. The forms without a tag use this class's simple name as the tag.
 */
package com.lorrevel.enote.utils;

import android.util.Log;

public class LogUtils {

    private static final String PKG_TAG = LogUtils.class.getSimpleName();

    // 是否打开Log
    private static final boolean enableLog = true;

    public static void log(String tag, String message) {
        // Bypasses both enableLog and isLoggable, so this output appears whatever the switch or
        // the tag's level.
        Log.i("[log]" + tag, message);
    }

    public static void debug(String message) {
        if (enableLog) {
            debug(PKG_TAG, message);
        }
    }

    public static void debug(String tag, String message) {
        if (enableLog) {
            // isLoggable checks the level set for the tag; Android's default threshold is INFO, so
            // debug output normally stays hidden unless the tag's level is lowered.
            if (Log.isLoggable(tag, Log.DEBUG)) {
                Log.d(tag, message);
            }
        }
    }

    public static void info(String message) {
        if (enableLog) {
            info(PKG_TAG, message);
        }
    }

    public static void info(String tag, String message) {
        if (enableLog) {
            if (Log.isLoggable(tag, Log.INFO)) {
                Log.i(tag, message);
            }
        }
    }

    public static void warn(String message) {
        if (enableLog) {
            warn(PKG_TAG, message);
        }
    }

    public static void warn(String tag, String message) {
        if (enableLog) {
            if (Log.isLoggable(tag, Log.WARN)) {
                Log.w(tag, message);
            }
        }
    }

    public static void error(String message) {
        if (enableLog) {
            error(PKG_TAG, message);
        }
    }

    public static void error(String tag, String message) {
        if (enableLog) {
            if (Log.isLoggable(tag, Log.ERROR)) {
                Log.e(tag, message);
            }
        }
    }

    public static void error(String tag, String message, Throwable e) {
        if (enableLog) {
            if (Log.isLoggable(tag, Log.ERROR)) {
                Log.e(tag, message, e);
            }
        }
    }

}

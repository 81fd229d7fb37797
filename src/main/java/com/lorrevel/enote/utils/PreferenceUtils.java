/*
 * One process-wide instance wraps a private preferences file; readers fall back to "", 0 or false,
 * and each put writes a single key.
 */
package com.lorrevel.enote.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Singleton over the app's SharedPreferences; init must run before any read or write.
 */
public class PreferenceUtils {

    private static final String PREFERENCE_NAME = "enote_preferences";

    private static PreferenceUtils mInstance;

    private SharedPreferences mPreferences;

    private PreferenceUtils() {
    }

    public static synchronized PreferenceUtils getInstance() {
        if (mInstance == null) {
            mInstance = new PreferenceUtils();
        }
        return mInstance;
    }

    public void init(Context context) {
        // The application context keeps the singleton from holding on to whatever activity called
        // init; calling init again just fetches the same named file.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" for a missing key.
     */
    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public int getInt(String key) {
        return mPreferences.getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after put sees the new value.
        mPreferences.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }
}

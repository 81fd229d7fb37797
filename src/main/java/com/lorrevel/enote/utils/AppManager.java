package com.lorrevel.enote.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tracks activities so that logout and password flows can close them all at once. Nothing ever
 * removes an entry, so activities are held weakly and finished ones are pruned on add.
 */
public class AppManager {

    private static AppManager mInstance;

    private final List<WeakReference<Activity>> mActivities = new ArrayList<>();

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (mInstance == null) {
            mInstance = new AppManager();
        }
        return mInstance;
    }

    public void addActivity(Activity activity) {
        Iterator<WeakReference<Activity>> iterator = mActivities.iterator();
        while (iterator.hasNext()) {
            Activity item = iterator.next().get();
            if (item == null || item.isFinishing() || item == activity) {
                iterator.remove();
            }
        }
        mActivities.add(new WeakReference<>(activity));
    }

    /**
     * Finishes every tracked activity, the caller's included, and starts an empty list.
     */
    public void killAllActivity() {
        for (WeakReference<Activity> reference : mActivities) {
            Activity activity = reference.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }
}

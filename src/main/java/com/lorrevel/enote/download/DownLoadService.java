package com.lorrevel.enote.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.lorrevel.enote.globals.MyApp;

/**
 * Holds the download manager for the app's lifetime
 */
public class DownLoadService extends Service {

    private static DownLoadManager mDownLoadManager;

    @Override
    public void onCreate() {
        super.onCreate();
        getDownLoadManager(getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The service starts asynchronously, so the manager is made here if it has not run yet
     */
    public static DownLoadManager getDownLoadManager() {
        return getDownLoadManager(MyApp.getContext());
    }

    private static synchronized DownLoadManager getDownLoadManager(Context context) {
        if (mDownLoadManager == null) {
            mDownLoadManager = new DownLoadManager(context);
        }
        return mDownLoadManager;
    }
}

/*
 * At process start, initialises the sharing SDK and keeps the application context in a static
 * field for code that has no Context of its own. It then initialises preferences and starts the
 * download and config services.
 */
package com.lorrevel.enote.globals;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.ShareSDK;

import com.lorrevel.enote.download.DownLoadService;
import com.lorrevel.enote.service.ConfigService;
import com.lorrevel.enote.utils.PreferenceUtils;

public class MyApp extends Application {

    private static Context context;

    public void onCreate() {
        super.onCreate();
        init();
    }

    private void init() {
        ShareSDK.initSDK(this,"YOUR_SHARESDK_APP_KEY");
        context = getApplicationContext();
        // Preferences are set up before the services start because ConfigService builds its
        // request URL from a preference value.
        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance();
        preferenceUtils.init(context);

        Intent downloadService = new Intent(this, DownLoadService.class);
        startService(downloadService);

        Intent configService = new Intent(this, ConfigService.class);
        startService(configService);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }
}

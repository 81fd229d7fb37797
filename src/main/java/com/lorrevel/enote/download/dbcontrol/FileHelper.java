package com.lorrevel.enote.download.dbcontrol;

import android.content.Context;
import android.os.Environment;

import com.lorrevel.enote.globals.MyApp;

import java.io.File;

/**
 * Download folder and file name helpers
 */
public class FileHelper {

    /**
     * The app's external files dir "download" (no storage permission needed); external storage
     * + "/enote/download" when that is not available. The folder is created.
     */
    public static String getFileDefaultPath() {
        Context context = MyApp.getContext();
        File dir = context == null ? null : context.getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(Environment.getExternalStorageDirectory(), "enote/download");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    /**
     * Strips the characters not allowed in file names
     */
    public static String filterIDChars(String id) {
        return id.replaceAll("[/\\\\:*?\"<>|]", "");
    }
}

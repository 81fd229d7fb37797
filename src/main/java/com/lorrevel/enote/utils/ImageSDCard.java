/*
 * Saves bitmaps as JPEG files under the external storage root and reads them back. Each file is
 * addressed by a category folder relative to that root and a name without extension. Both save
 * methods follow one flow: stop on null input or unmounted storage, create the folder with a
 * .nomedia marker if it is missing, write only when no file of that name exists, then return the
 * absolute path. getDrawable builds the same path inline, so a name saved under a category is read
 * back with the same pair.
 */
package com.lorrevel.enote.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSDCard {

    private static final String TAG = ImageSDCard.class.getSimpleName();

    @SuppressLint("SdCardPath")
    private static final String sdCard = Environment.getExternalStorageDirectory().getPath();
    public static final String FOLDER_NAME = "enote";
    public static final String SMALL = FOLDER_NAME + "/small";
    public static final String MIDDLE = FOLDER_NAME + "/middle";
    public static final String ORIGIN = FOLDER_NAME + "/origin";
    /**
     * Same folder as ORIGIN, so share images land beside original-size images.
     */
    public static final String IMAGE_SHARE_CATE = FOLDER_NAME + "/origin";
    public static final String IMAGE_SHARE_NAME = "ENOTE_SHARE_HIGH.jpeg";
    public static final String IMAGE_PATH = sdCard + "/" + ORIGIN;

    public static String getFilePath(String fileName, String cate) {
        // Example: fileName "a" and cate SMALL give <root>/enote/small/a.jpeg; the extension is
        // always added here, so callers pass bare names.
        return sdCard + "/" + cate + "/" + fileName + ".jpeg";
    }

    public static boolean isExist(String fileName, String path) {
        return isExist(getFilePath(fileName, path));
    }

    public static boolean isExist(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * 保存BitmapDrawable数据
     * @param bitmapDrawable
     * @param fileName
     * 		文件名（不含扩展名）
     * @param cate
     * 		目录，相对于存储卡根目录
     */
    public String saveBitmapDrawable(BitmapDrawable bitmapDrawable, String fileName, String cate){
        FileOutputStream fos = null;
        String absolutePath = null;
        // Only the MEDIA_UNMOUNTED state is rejected here; other storage states pass this check.
        if (bitmapDrawable == null || Environment.getExternalStorageState().equals(Environment.MEDIA_UNMOUNTED)) {
            return absolutePath;
        }
        File dir = new File(sdCard + "/" + cate);
        // The .nomedia marker is created only when this call makes the folder; a folder that
        // already exists gets none.
        if(!dir.exists()){
            dir.mkdirs();
            File file = new File(dir.getAbsolutePath() + "/.nomedia");
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        File file = new File(getFilePath(fileName, cate));
        // An existing file is never overwritten: its path is returned as is, even if the bitmap
        // passed in differs.
        if(!file.exists()){
            Log.v(TAG, "SDCard don't exist the image");
            try {
                file.createNewFile();
                fos = new FileOutputStream(file);
                Bitmap bitmap = bitmapDrawable.getBitmap();
                // Quality 100 is the highest JPEG setting; flush runs only when compress reports
                // success.
                if(bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)){
                    fos.flush();
                }
            } catch (IOException e) {
                Log.v(TAG, e.toString());
                // A broken file would pass for a saved image; the next call writes it again.
                file.delete();
                return absolutePath;
            }finally{
                // Closed in finally so the stream is released on both the success and the error
                // path.
                if(fos != null){
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        absolutePath = file.getAbsolutePath();
        return absolutePath;
    }


    /**
     * Same flow as saveBitmapDrawable, but takes the Bitmap directly instead of unwrapping it from
     * a drawable.
     */
    public String saveBitmap(Bitmap bitmap, String fileName, String cate){
        FileOutputStream fos = null;
        String absolutePath = null;
        if (bitmap == null || Environment.getExternalStorageState().equals(Environment.MEDIA_UNMOUNTED)) {
            return absolutePath;
        }
        File dir = new File(sdCard + "/" + cate);
        if(!dir.exists()){
            dir.mkdirs();
            File file = new File(dir.getAbsolutePath() + "/.nomedia");
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        File file = new File(getFilePath(fileName, cate));
        if(!file.exists()){
            Log.v(TAG, "SDCard don't exist the image");
            try {
                file.createNewFile();
                fos = new FileOutputStream(file);
                if(bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)){
                    fos.flush();
                }
            } catch (IOException e) {
                Log.v(TAG, e.toString());
                // A broken file would pass for a saved image; the next call writes it again.
                file.delete();
                return absolutePath;
            }finally{
                if(fos != null){
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        absolutePath = file.getAbsolutePath();
        return absolutePath;
    }

    /**
     * 获取图片对象
     * @param fileName
     * @param cate
     * @return 如果不存在，返回null
     */
    public BitmapDrawable getDrawable(String fileName, String cate){
        BitmapDrawable bitmapDrawable = null;
        FileInputStream fileInputStream = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_UNMOUNTED)) {
            return bitmapDrawable;
        }
        // Same layout as getFilePath, so this finds files written by the save methods.
        File file = new File(sdCard + "/" + cate + "/" + fileName + ".jpeg");
        if(file.exists()){
            try{
                fileInputStream = new FileInputStream(file);
                // The constructor decodes the whole stream into a bitmap, so closing the stream
                // afterwards does not affect the returned drawable.
                bitmapDrawable = new BitmapDrawable(fileInputStream);
            }catch (FileNotFoundException e) {
                Log.v(TAG, e.toString());
            }finally{
                if(fileInputStream != null){
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return bitmapDrawable;
    }
}

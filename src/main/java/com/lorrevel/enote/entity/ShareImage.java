/*
 * Makes sure the bundled share logo exists as an image file. getImagePath builds the file path and
 * calls saveImage when nothing is there yet. saveImage decodes the drawable and writes it through
 * ImageSDCard under the share name and category, and then the path is returned.
 */
package com.lorrevel.enote.entity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorrevel.enote.R;
import com.lorrevel.enote.globals.MyApp;
import com.lorrevel.enote.utils.ImageSDCard;

import java.io.Serializable;

public class ShareImage implements Serializable {

    private static final long serialVersionUID = 1L;

    public static void saveImage() {
        ImageSDCard imageSDCard = new ImageSDCard();
        // The resource is decoded in full each time saveImage runs, which only happens when the
        // file is missing.
        Bitmap bitmap = BitmapFactory.decodeResource(MyApp
                .getContext().getResources(),
                R.drawable.ic_share_logo_high1);
        imageSDCard.saveBitmap(bitmap, ImageSDCard.IMAGE_SHARE_NAME,
                ImageSDCard.IMAGE_SHARE_CATE);
    }

    public static String getImagePath() {
        String imagePath = ImageSDCard.getFilePath(ImageSDCard.IMAGE_SHARE_NAME,
                ImageSDCard.IMAGE_SHARE_CATE);
        // The same path is returned whether the file already existed or was just written.
        if (!ImageSDCard.isExist(imagePath)) {
            saveImage();
        }
        return imagePath;
    }

}

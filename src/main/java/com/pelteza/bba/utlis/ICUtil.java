/*
 * Saves bitmaps as name.jpg in a mechanic_head folder under external storage and builds the
 * matching path. Both methods derive the file name the same way, so getImagePath points at what
 * saveFile wrote; the ".jpg" suffix also makes saveBitmap choose JPEG.
 */
package com.pelteza.bba.utlis;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

/**
 * 裁剪图片的保存与路径
 */
public class ICUtil {
    private static final String DIR = Environment.getExternalStorageDirectory() + "/mechanic_head";

    /**
     * 保存为 mechanic_head/name.jpg
     */
    public static void saveFile(Bitmap bitmap, String name) {
        FileUtils.saveBitmap(DIR, name + ".jpg", bitmap);
    }

    /**
     * saveFile 保存的路径
     */
    public static String getImagePath(String name) {
        return DIR + File.separator + name + ".jpg";
    }
}

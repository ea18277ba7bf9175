package com.pelteza.bba.utlis;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪图片的保存与路径
 */
public class ICUtil {
    private static final String DIR = Environment.getExternalStorageDirectory() + "/mechanic_head";

    /**
     * 保存为 mechanic_head/name.jpg
     */
    public static void saveFile(Bitmap bitmap, String name) {
        File dir = new File(DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(getImagePath(name));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * saveFile 保存的路径
     */
    public static String getImagePath(String name) {
        return DIR + File.separator + name + ".jpg";
    }
}

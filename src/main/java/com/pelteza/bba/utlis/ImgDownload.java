/*
 * Decodes a bitmap from an app asset, returning null rather than throwing when it cannot.
 */
package com.pelteza.bba.utlis;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片读取
 */
public class ImgDownload {

    /**
     * 从 assets 读取图片，读取失败返回 null
     */
    public static Bitmap getImageFromAssetsFile(String fileName, Context context) {
        Bitmap image = null;
        InputStream is = null;
        try {
            is = context.getResources().getAssets().open(fileName);
            // decodeStream gives null for data it cannot decode, and a missing asset throws
            // IOException in open; both cases return null.
            image = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return image;
    }
}

/*
 * Holds request codes for camera, gallery, recording, cropping and permission requests, the crop
 * output size and a check that external storage is mounted.
 */
package com.pelteza.bba.utlis;

import android.os.Environment;

public class CameraUtils {

    // 调用系统相机的请求码
    public static final int CODE_CAMERA_REQUEST = 0xa1;
    // 调用系统相册的请求码
    public static final int CODE_GALLERY_REQUEST = 0xa0;
    //摄像的请求码
    public final static int CODE_RECORD_REQUEST = 0xa5;
    // 裁剪头像的请求码
    public static final int CODE_RESULT_REQUEST = 0xa2;

    // 输出裁剪的宽高
    public static final int OUTPUT_X = 1366;
    /**
     * Together with OUTPUT_X, the pixel width and height requested for the cropped image.
     */
    public static final int OUTPUT_Y = 768;

    /**
     * 判断sdcard是否挂载
     * @return
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so a read-only mount gives false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    public static final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x03;
    public static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0x04;
}

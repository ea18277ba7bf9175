package com.pelteza.bba.view.chat.utils;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes the still image shown for a video message.
 */
public class BitmapDecoder {

    /**
     * Writes a JPEG frame of the video at videoPath to thumbPath, unless one is already there, and
     * returns thumbPath; returns null when no frame can be taken.
     */
    public static String extractThumbnail(String videoPath, String thumbPath) {
        File thumb = new File(thumbPath);
        if (thumb.exists()) {
            return thumbPath;
        }
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            return null;
        }
        if (thumb.getParentFile() != null) {
            thumb.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(thumb)) {
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                return thumbPath;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        thumb.delete();
        return null;
    }
}

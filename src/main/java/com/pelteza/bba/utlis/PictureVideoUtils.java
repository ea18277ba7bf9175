/*
 * Builds media lists for pickers and opens an image preview. getPictureAndVideo queries the media
 * store for images and mp4 videos and keeps rows whose file still exists. It merges them into one
 * list sorted by date added, newest first, and wraps each as a PictureAndVideoBean with a duration
 * in seconds, 0 for pictures. getStorgeData does the same from a plain folder by modification
 * time, getVideoThumbnail makes a small frame for a video, and previewShowImage starts
 * PreviewShowActivity with the list and the position.
 */
package com.pelteza.bba.utlis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.view.evaluate.bean.PictureAndVideoBean;
import com.pelteza.bba.view.preview.PreviewShowActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 本地图片、视频
 */
public class PictureVideoUtils {

    /**
     * 手机里的图片和mp4视频，按时间从新到旧；视频时长单位为秒
     */
    public static List<PictureAndVideoBean> getPictureAndVideo(Context context) {
        // Each entry is {path, date added as Long, duration as Integer}; the comparator and the
        // bean loop below cast to exactly these types.
        final List<Object[]> items = new ArrayList<>();
        Cursor imageCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED},
                null, null, null);
        if (imageCursor != null) {
            while (imageCursor.moveToNext()) {
                String path = imageCursor.getString(0);
                // Rows without a path, or whose file is gone from disk, are skipped.
                if (path != null && new File(path).exists()) {
                    items.add(new Object[]{path, imageCursor.getLong(1), 0});
                }
            }
            imageCursor.close();
        }
        Cursor videoCursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.DURATION},
                null, null, null);
        if (videoCursor != null) {
            while (videoCursor.moveToNext()) {
                String path = videoCursor.getString(0);
                // Only paths ending in "mp4" are kept, so other video formats are left out.
                if (path != null && path.endsWith("mp4") && new File(path).exists()) {
                    // DURATION is in milliseconds and the division truncates, so 95500 ms is
                    // stored as 95 seconds.
                    items.add(new Object[]{path, videoCursor.getLong(1), (int) (videoCursor.getLong(2) / 1000)});
                }
            }
            videoCursor.close();
        }
        Collections.sort(items, new Comparator<Object[]>() {
            @Override
            public int compare(Object[] o1, Object[] o2) {
                // Comparing o2 before o1 sorts in descending order, so the most recently added
                // item comes first across both images and videos.
                return Long.compare((Long) o2[1], (Long) o1[1]);
            }
        });
        List<PictureAndVideoBean> list = new ArrayList<>();
        for (Object[] item : items) {
            list.add(new PictureAndVideoBean((String) item[0], (Integer) item[2]));
        }
        return list;
    }

    /**
     * 拍照保存在 mechanic_photo 里的图片，按时间从新到旧
     */
    public static List<PictureAndVideoBean> getStorgeData(Context context) {
        List<PictureAndVideoBean> list = new ArrayList<>();
        File dir = new File(Environment.getExternalStorageDirectory() + "/mechanic_photo");
        File[] files = dir.listFiles();
        // listFiles returns null when the folder does not exist, which gives an empty list.
        if (files == null) {
            return list;
        }
        List<File> fileList = new ArrayList<>();
        Collections.addAll(fileList, files);
        Collections.sort(fileList, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                // Puts the newest modification time first.
                return Long.compare(o2.lastModified(), o1.lastModified());
            }
        });
        for (File file : fileList) {
            // Sub-folders and empty files are dropped after sorting, so the order still holds.
            if (file.isFile() && file.length() > 0) {
                list.add(new PictureAndVideoBean(file.getAbsolutePath(), 0));
            }
        }
        return list;
    }

    /**
     * 视频缩略图
     */
    public static Bitmap getVideoThumbnail(String path) {
        // MINI_KIND asks for a small thumbnail. The result may be null when no frame can be taken.
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /**
     * 打开图片预览，点中的图片做共享元素动画
     *
     * @param imgList      图片地址
     * @param position     列表里的位置
     * @param recyclerView 所在列表
     * @param index        点中的第几张
     * @param imageView    点中的图片
     */
    public static void previewShowImage(List<String> imgList, Context context, int position, RecyclerView recyclerView, int index, ImageView imageView) {
        Intent intent = new Intent(context, PreviewShowActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("position", position);
        // The cast needs a Serializable list such as ArrayList; any other list throws
        // ClassCastException.
        intent.putExtra("imgList", (Serializable) imgList);
        // The shared-element animation needs API 22 or newer, an Activity context, a non-null view
        // and an index inside the list. If any of these is missing, the preview starts without the
        // animation.
        if (Build.VERSION.SDK_INT >= 22 && context instanceof Activity && imageView != null
                && index >= 0 && index < imgList.size()) {
            // The clicked image's address serves as the shared-element transition name.
            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, imageView, imgList.get(index));
            context.startActivity(intent, compat.toBundle());
        } else {
            context.startActivity(intent);
        }
    }
}

/*
 * Downloads an image from a URL, decodes it and writes it as a JPEG into a folder on external
 * storage, then registers it with the media store. urlToBitMap does the network work on the
 * calling thread and posts every toast through runOnUiThread, so the Context must be an Activity.
 * The optional BaseViewProxy has its loading dialog hidden on each path that ends in a toast.
 */
package com.pelteza.bba.utlis;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class BitmapUtils {
    /**
     * Static, and assigned only when writing is allowed, so it keeps its value across calls. While
     * it is still null, the save is reported as an authorization failure.
     */
    private static File appDir;

    /**
     * @param urlpath 网络图片的url
     * @param mContext
     */
    public static void urlToBitMap(String urlpath, final Context mContext, BaseViewProxy viewProxy) {
        try {
            final URL url = new URL(urlpath);
            URLConnection conn = url.openConnection();
            // The length is -1 when the server sends none, and then the default buffer size is
            // used. The cast throws for non-HTTP URLs, and the catch below turns that into the
            // failure toast.
            int filesize = ((HttpURLConnection) conn).getContentLength();
            conn.connect();
            // 获取输入流
            InputStream instr = conn.getInputStream();
            //得到缓冲输入流对象，长度未知时使用默认缓冲区
            BufferedInputStream bufferedInputStream = filesize > 0
                    ? new BufferedInputStream(instr, filesize)
                    : new BufferedInputStream(instr);
            // 转换成bitmap
            Bitmap bitmap = BitmapFactory.decodeStream(bufferedInputStream);
            // 关闭流，
            bufferedInputStream.close();
            instr.close();
            // When decodeStream returns null, the call ends here with no toast and no hideLoading.
            if (bitmap != null) {
                saveToAlbum(bitmap, mContext, urlpath, viewProxy);
            }
        }catch (Exception e){
            if (viewProxy != null){
                viewProxy.hideLoading();
            }
            Log.e("SSSS","保存图片失败"+ e.toString());
            final Context finalMContext = mContext;
            ((Activity)mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(finalMContext,"保存失败",Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }

    }

    /**
     * 保存到相册
     * @param bitmap
     * @param mContext
     * @param s
     */
    private static void saveToAlbum(Bitmap bitmap, final Context mContext,String s, BaseViewProxy viewProxy) {
        String[] PERMISSIONS_STORAGE = { "android.permission.WRITE_EXTERNAL_STORAGE" };
        // From API 23 the write permission is checked at runtime. If it is missing, the request is
        // sent with code 111 and this call does not wait for the answer; it goes on with whatever
        // appDir already holds.
        if (Build.VERSION.SDK_INT >= 23) {
            int permission = ContextCompat.checkSelfPermission(mContext,PERMISSIONS_STORAGE[0]);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions((Activity)mContext, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
            }else{
                appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "kuaizai");
                if (!appDir.exists()) {
                    appDir.mkdirs();
                }
            }

        } else {
            appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "kuaizai");
            if (!appDir.exists()) {
                appDir.mkdirs();
            }

        }
        // The file name is the last non-empty path segment: a/b/pic.jpg gives pic.jpg, and a/b/
        // gives b. An existing file with that name is overwritten.
        String[] split = s.split("/");
        String fileName = split[split.length - 1];
        if (appDir != null) {
            File file = new File(appDir, fileName);
            try {
                FileOutputStream fos = new FileOutputStream(file);
                if(Build.VERSION.SDK_INT>=24) {
                    // Replaces the VM policy with an empty one, so no VM checks run. This includes
                    // the file URI exposure check that would apply to the Uri.fromFile broadcast
                    // in onSaveSuccess.
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                }
                // 通过io流的方式来压缩保存图片
                // 保存图片到sd卡

                try {
                    // 100 is the highest JPEG quality. The finally block closes the stream even if
                    // compress or flush throws, and the IOException then goes to the catch below.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }

                //通知系统相册更新
                onSaveSuccess(file,mContext);

                if (viewProxy != null){
                    viewProxy.hideLoading();
                }

            } catch (IOException e) {
                if (viewProxy != null){
                    viewProxy.hideLoading();
                }
                final Context finalMContext = mContext;
                ((Activity)mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(finalMContext,"保存失败"+e.toString(),Toast.LENGTH_SHORT).show();
                        Log.e("SSSS","保存失败:" + e.toString());
                    }
                });
                e.printStackTrace();
            }
        } else {
            if (viewProxy != null){
                viewProxy.hideLoading();
            }
            ((Activity)mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext,"授权失败！",Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 通知系统相册更新
     * @param file
     * @param mContext
     */
    private static void onSaveSuccess(final File file,final Context mContext) {
        //最后通知图库更新
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Inserts a media store row pointing at the file path and also broadcasts a scan
                // request for the same file.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                Toast.makeText(mContext,"保存成功",Toast.LENGTH_SHORT).show();
            }
        });
    }


}

/*
 * Foreground service for app-update downloads. Each start command posts a notification, creating a
 * high-importance channel on API 26+, promotes the service to the foreground, and passes the "url"
 * extra to downLoadApk. getFileFromServer streams a URL into external storage while broadcasting
 * percentage progress. downLoad runs that transfer on a worker thread and then hands the file to
 * installApk, which opens the system installer.
 */
package com.pelteza.bba.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.pelteza.bba.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.OkHttpClient;

/**
 * app更新下载Serverce
 */
public class DownLoadApkService extends Service {

    private OkHttpClient httpClient;
    private String url;
    /**
     * getFileFromServer writes to memberupData.apk, the file InitApkBroadCastReceiver removes, not
     * to this path.
     */
    public static final String path = Environment.getExternalStorageDirectory() + "/upData.apk";
    private boolean isFail;
    /**
     * Broadcast actions; getFileFromServer sets ACTION_START and then ACTION_UPDATE on its
     * progress intent.
     */
    public static final String ACTION_START = "ACTION_START";
    public static final String ACTION_UPDATE = "ACTION_UPDATE";
    public static final String ACTION_FINISHED = "ACTION_FINISHED";
    public static final String ACTION_ERROR = "ACTION_ERROR"; //出错
    public static final String ACTION_CANCEL = "ACTION_CANCEL";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    @SuppressLint("NewApi")
    public int onStartCommand(Intent intent, int flags, int startId) {
        createNotificationChannel();
        // The intent can be null when the system restarts the service after killing it, and then
        // no download is requested.
        if (intent != null) {
            url = intent.getStringExtra("url");
            downLoadApk(url);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void downLoadApk(String url) {
        Log.e("SSSS", "url:" + url);
    }

    /**
     * Runs on every start command. startForeground needs a non-zero id (here 1) and, on API 26+, a
     * notification whose channel exists, so the channel is created first and set on the builder
     * with the same id "my_channel_01".
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel() {
        NotificationManager newService = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(this);
        //当前版本是不是8.0或者以上，是就执行这个代码，不是就执行下边的兼容代码
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_01", "default", NotificationManager.IMPORTANCE_HIGH);
            //唯一的渠道ID,自定义渠道名，当前渠道重要程度-这里是高
            notificationChannel.setDescription("德式精养app下载"); //渠道描述
            notificationChannel.enableLights(true);  //闪光
            notificationChannel.setLightColor(Color.RED); //指示灯颜色
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            newService.createNotificationChannel(notificationChannel);
            builder.setChannelId("my_channel_01");
        }
        Notification notification = builder
                .setContentTitle("德式精养")
                .setContentText("德式精养app正在下载~")
                .setSmallIcon(R.mipmap.ic_launcher)
                .build();
        startForeground(1, notification);
    }


    public File getFileFromServer(String url) {
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        BufferedInputStream bis = null;
        File file = null;
        int total = 0;
        try {
            URL downUrl = new URL(url);
            conn = (HttpURLConnection) downUrl.openConnection();
            conn.setConnectTimeout(5000);
            // The byte count from the response header, used as the denominator for progress.
            int contentLength = conn.getContentLength();
            is = conn.getInputStream();

            file = new File(Environment.getExternalStorageDirectory(), "member" + "upData.apk");
            fos = new FileOutputStream(file);
            bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];

            int len;
            long startTime = System.currentTimeMillis();
            // One intent object is reused for every broadcast. It starts with ACTION_START and an
            // "id" extra, and the first progress broadcast switches its action to ACTION_UPDATE,
            // so ACTION_START is never sent from this loop.
            Intent intent = new Intent();
            intent.setAction(ACTION_START);
            intent.putExtra("id", "id");
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;

                // Percent done as a rounded string: 512 of 2048 bytes gives 512 / 2048 * 100 =
                // 25.0, formatted as "25".
                String current = String.format("%.0f", total * 1.0f / contentLength * 100);
                Log.e("current", current + "  --");
                // At most one broadcast goes out per 100 ms; reads in between only add to total.
                if (System.currentTimeMillis() - startTime > 100) {
                    startTime = System.currentTimeMillis();
                    intent.setAction(ACTION_UPDATE);
                    intent.putExtra("finished", current);
                    sendBroadcast(intent);
                }
            }
        } catch (Exception e) {
            Log.e("SSSS", "下载失败：" + e.toString());
            e.printStackTrace();
            // Any failure, including a bad URL or an HTTP error status on getInputStream, returns
            // null; the finally block still closes the streams first.
            return null;
        } finally {
            try {
                if (fos != null) fos.close();
                if (bis != null) bis.close();
                if (is != null) is.close();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("SSSS", "下载失败111：" + e.toString());
            }
        }
        return file;
    }

    private void downLoad(String url) {
        // The transfer runs on a new thread because network I/O on the main thread throws
        // NetworkOnMainThreadException. A null file makes installApk throw on file.getPath(), and
        // the catch below logs that.
        new Thread() {
            @Override
            public void run() {
                try {
                    File file = getFileFromServer(url);
                    installApk(file);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("fail", e.toString() + "--");
                }
            }
        }.start();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);//8.0
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //8.0跳转安装apk授权
        startActivity(intent);
    }

    protected void installApk(File file) {
        Log.e("apppath", file.getPath());
        Intent install = new Intent();
        install.setAction(Intent.ACTION_VIEW);

        //不是7.0直接调用安装，否则用provider调取安装
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // From API 24 a file uri cannot be handed to another app, so the file is wrapped in a
            // content uri from the FileProvider. Its authority must match the provider declared in
            // the manifest, and read permission is granted on the uri.
            Uri fileUri = FileProvider.getUriForFile(DownLoadApkService.this, "com.pelteza.bba.fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean b = getPackageManager().canRequestPackageInstalls();
                if (!b) {
                    startInstallPermissionSettingActivity();
                    startActivity(intent);
                } else {
                    startActivity(intent);
                }
            } else {
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Below API 24 a plain file uri is accepted by the installer.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

}

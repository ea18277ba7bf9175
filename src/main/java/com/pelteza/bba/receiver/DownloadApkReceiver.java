/*
 * Broadcast receiver that starts the system package installer on the file of the download whose id
 * is stored in DHApplication.downloadId. Below API 24 the uri is passed as is. From API 24 read
 * permission is granted on the uri, and from API 26 the receiver also checks whether the app may
 * request package installs.
 */
package com.pelteza.bba.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.pelteza.bba.app.DHApplication;
import com.pelteza.bba.utlis.ToastUtils;

public class DownloadApkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 判断一下app是不是有安装权限，在系统版本>=26的情况下
        DownloadManager downLoadApkManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // getUriForDownloadedFile returns null when that download did not complete successfully,
        // which leads to the failure toast below.
        Uri downloadUri = downLoadApkManager.getUriForDownloadedFile(DHApplication.downloadId);
        Log.d("SSSS", "apk存储路径 : " + downloadUri);
        install.setDataAndType(downloadUri, "application/vnd.android.package-archive");
        if (downloadUri != null) {
            //7.0及以上需授予读取Uri的权限
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean b = context.getPackageManager().canRequestPackageInstalls();
                    if (!b) {
                        // Without install permission, the unknown-sources settings screen is
                        // opened and the installer intent is started right after it.
                        Intent install1 = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);//8.0
                        install1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //8.0跳转安装apk授权
                        context.startActivity(install1);
                        context.startActivity(install);
                    } else {
                        context.startActivity(install);
                    }
                } else {
                    context.startActivity(install);
                }
            } else {
                context.startActivity(install);
            }
        } else {
            ToastUtils.showMessage("下载失败");
        }
    }
}

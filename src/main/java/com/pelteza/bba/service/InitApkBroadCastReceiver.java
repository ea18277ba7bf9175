/*
 * Deletes memberupData.apk from the external storage root whenever a package added, removed or
 * replaced broadcast arrives. The three action checks are separate ifs, so a matching action
 * triggers one delete and any other action does nothing.
 */
package com.pelteza.bba.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.pelteza.bba.utlis.FileUtils;

public class InitApkBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 接收安装广播
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            FileUtils.rmoveFile(Environment.getExternalStorageDirectory().getPath() + "/memberupData.apk");


        }
        // 卸载广播
        if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            FileUtils.rmoveFile(Environment.getExternalStorageDirectory().getPath() + "/memberupData.apk");
            System.out.println("");

        }
        // 接收替换广播
        if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
            FileUtils.rmoveFile(Environment.getExternalStorageDirectory().getPath() + "/memberupData.apk");
        }
    }
}

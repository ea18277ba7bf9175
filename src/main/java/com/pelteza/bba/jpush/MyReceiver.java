/*
 * Receives push broadcasts and forwards custom messages to the app by the "type" field in their
 * JSON extra. For a received message it relays type "1" only while the stored logged-in flag is
 * set and relays type "3" always. Other types are dropped. Notification received and opened
 * actions are only logged or ignored. Each relay sends the whole push bundle as both an in-app
 * broadcast and a package-limited system broadcast.
 */
package com.pelteza.bba.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.view.main.MainActivity;

import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onReceive(Context context, Intent intent) {

        // The outer catch turns any failure, such as a missing extras bundle, into a log line, so
        // onReceive does not throw.
        try {
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d("接收的自定义Extra","--"+bundle.getString("cn.jpush.android.EXTRA")+"--");
                Log.d("接收的自定义Message","--"+bundle.getString("cn.jpush.android.MESSAGE")+"--");
                Log.d("接收的自定义Ttile","--"+bundle.getString("cn.jpush.android.TITLE")+"--");
                String ex = bundle.getString("cn.jpush.android.EXTRA");
                // Messages without an EXTRA string are only logged; nothing is forwarded.
                if (ex != null) {
                    try {
                        JSONObject mExtraJsonExtra = new JSONObject(ex);
                        // optString gives an empty string when "type" is absent, so such messages
                        // match neither branch and are dropped.
                        String channel=mExtraJsonExtra.optString("type");
                        Log.e("channel", channel);

                        if("1".equals(channel)) {
                            // This flag is the one outLogin resets to false, so type "1" pushes
                            // stop reaching the app after logout.
                            boolean isLogin = (boolean) SharedPreferencesHelper.getInstance().getData("false", false);
                            if (isLogin) {
                                processCustomMessToMain(context, bundle);
                            }
                        }else if("3".equals(channel)){
                            processCustomMessage(context, bundle);
                        }
                    } catch (Exception e) {
                        // Invalid JSON ends handling here without forwarding anything.
                        Log.w(TAG, "Unexpected: extras is not a valid json", e);
                        return;
                    }
                }

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d("接收的自定义","接受到推送下来的通知");



            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                // 点击通知栏后不做处理


            }
        } catch (Exception e) {
            Log.e("------error", e.getMessage());
        }
    }


    /**
     * 发送自定义消息
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        // Sent twice: once as a local in-app broadcast and once through the system, limited to this
        // app's package. A receiver registered both ways gets it twice.
        Intent msgIntent = new Intent("com.gc.broadcast.recorde.receiver");
        msgIntent.putExtras(bundle);
        // 在本应用内刷新通道
        LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        // 在全局刷新通道
        msgIntent.setPackage(context.getPackageName());
        context.sendBroadcast(msgIntent);
    }


    /**
     * 发送自定义消息
     */
    private void processCustomMessToMain(Context context, Bundle bundle) {
        // Uses a different action from processCustomMessage, so receivers choose type "1" or type
        // "3" messages by the action they register for.
        Intent msgIntent = new Intent("com.gc.broadcast.receiver");
        msgIntent.putExtras(bundle);
        // 在本应用内刷新通道
        LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        // 在全局刷新通道
        msgIntent.setPackage(context.getPackageName());
        context.sendBroadcast(msgIntent);
    }





    // 打开自定义的Activity
    private void openNotification(Context context){
        Intent mainAct = new Intent(context,MainActivity.class);
        mainAct.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mainAct.putExtra("current",0);
        context.startActivity(mainAct);

    }


}

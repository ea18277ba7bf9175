/*
 * Registers the app with the WeChat SDK whenever this receiver gets any broadcast, using a fresh
 * IWXAPI created without an app id.
 */
package com.pelteza.bba.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class RegistWx extends BroadcastReceiver {
   
    @Override
    public void onReceive(Context context, Intent intent) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WX_PAY_APP_ID");
    }
}

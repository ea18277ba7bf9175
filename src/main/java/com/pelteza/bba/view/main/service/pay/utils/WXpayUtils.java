package com.pelteza.bba.view.main.service.pay.utils;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat API handles. type "pay" uses the payment app id; any other type (such as "share") uses
 * the share app id.
 */
public class WXpayUtils {

    private static final String WX_PAY_APP_ID = "YOUR_WX_PAY_APP_ID";
    private static final String WX_SHARE_APP_ID = "YOUR_WECHAT_APP_ID";

    public static IWXAPI getWXAPI(Context context, String type) {
        String appId = "pay".equals(type) ? WX_PAY_APP_ID : WX_SHARE_APP_ID;
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        return api;
    }
}

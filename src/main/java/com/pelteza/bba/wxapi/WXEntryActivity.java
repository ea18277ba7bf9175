/*
 * Receives WeChat login and binding results and rebroadcasts them inside the app. initView hands
 * the launching intent to the SDK, which calls onResp on this activity; onNewIntent and
 * onActivityResult route later intents the same way. On success the authorization code is sent in
 * a broadcast limited to this app, whose action, authLogin or authSet, comes from the response's
 * transaction tag. Every response outcome finishes the activity.
 */
package com.pelteza.bba.wxapi;

import android.content.Intent;
import android.util.Log;

import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.WXBaseRespEntity;
import com.pelteza.bba.utlis.LogUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {


    private IWXAPI api;  //微信API
    private Gson gson;

    @Override
    protected void initInjector() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx;
    }

    @Override
    protected void initView() {

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_LOGIN_APP_ID", true);
        // The third createWXAPI argument asks the SDK to check the WeChat signature; handleIntent
        // returns false for an intent the SDK does not accept, and the activity then closes.
        try {
            boolean intenValue = api.handleIntent(getIntent(), this);
            if (!intenValue) {
                LogUtils.e("参数不合法，未被SDK处理，退出");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        api.handleIntent(data, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so getIntent reflects it, dispatches it to onResp, then finishes.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp baseResp) {

        gson = new Gson();
        // Round-trips the response through Gson into WXBaseRespEntity only to log its code.
        LogUtils.e("---A---" + gson.fromJson(gson.toJson(baseResp), WXBaseRespEntity.class).getCode());

        Log.e("SSSS", "微信相关:" + baseResp.errCode + " ::: " + baseResp.errStr + "--" + baseResp.transaction);
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK: //ERR_OK = 0(用户同意)
                // A success here is read as a SendAuth.Resp, whose code field carries the
                // authorization code.
                String authCode = ((SendAuth.Resp) baseResp).code;

                // 把授权code广播出去
                Intent i = new Intent();
                // setPackage limits delivery to receivers in this app.
                i.setPackage(getPackageName());
                i.putExtra("code", authCode);
                // A transaction other than login or set leaves the action unset, yet the intent is
                // still broadcast.
                if ("login".equals(baseResp.transaction)) {  //这是登录,
                    i.setAction("authLogin");
                } else if ("set".equals(baseResp.transaction)) {  //这是绑定
                    i.setAction("authSet");
                }
                sendBroadcast(i);
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL: //ERR_USER_CANCEL = -2;(用户取消)
                LogUtils.e("发送取消");
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED://ERR_AUTH_DENIED = -4;(用户拒绝)
                LogUtils.e("发送被拒绝");
                finish();
                break;
            case BaseResp.ErrCode.ERR_BAN:
                LogUtils.e("签名错误");
                finish();
                break;
            default:
                finish();
                break;
        }
    }


}

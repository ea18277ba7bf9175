/*
 * Receives WeChat Pay results and records them in shared preferences. onCreate and onNewIntent
 * both pass the intent to the SDK, which calls onResp. Only pay responses are handled: they set
 * fromPay to true and status to "1" on success or "0" on cancel or other errors, then finish.
 */
package com.pelteza.bba.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;
    private String result = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_PAY_APP_ID");

        api.registerApp("YOUR_WX_PAY_APP_ID");

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types leave the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // 支付返回结果，实际支付结果需要去微信服务器端查询
             switch (resp.errCode) {

                case BaseResp.ErrCode.ERR_OK: //成功
                    SharedPreferencesHelper.getInstance().saveData("fromPay", true);
                    SharedPreferencesHelper.getInstance().saveData("status", "1");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:  //用户取消
                    SharedPreferencesHelper.getInstance().saveData("fromPay", true);
                    SharedPreferencesHelper.getInstance().saveData("status", "0");
                    break;
                // Unsupported and auth-denied results write nothing, so fromPay and status keep
                // whatever values they had.
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    break;
                default:  //错误
                    SharedPreferencesHelper.getInstance().saveData("fromPay", true);
                    SharedPreferencesHelper.getInstance().saveData("status", "0");
                    break;
            }
            // Runs for every pay response, including the two that write nothing.
            finish();
        }
    }

}

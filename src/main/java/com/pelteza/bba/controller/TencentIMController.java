/*
 * Logs the current user into an instant-messaging SDK (TUIKit) and keeps the IM profile in step
 * with account data kept in SharedPreferences. getUserSig fetches a login signature from the app's
 * server, saves it under "userSig" and passes it to tencentImLogin along with the stored mobile,
 * avatar and name. A failed login either loops back for a new signature, logs the user out of the
 * app through outLogin, or retries once through tencentLogin. A successful login pushes avatar and
 * nickname through updateProfile. The singleton keeps no state of its own; everything shared lives
 * in SharedPreferences.
 */
package com.pelteza.bba.controller;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebStorage;

import com.pelteza.bba.app.DHApplication;
import com.pelteza.bba.bean.ParentBean;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.net.RxSchedulersHelper;
import com.pelteza.bba.utlis.FileUtils;
import com.pelteza.bba.utlis.LogUtils;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.chat.utils.ThreadUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;

public class TencentIMController {
  /**
   * volatile so the double-checked locking in getInstance never hands out a reference to a
   * half-built object.
   */
  private static volatile TencentIMController instance;

  private TencentIMController() {
  }

  public static TencentIMController getInstance() {
    // Checked once without the lock and again inside it, so two threads racing past the first
    // check still create only one instance.
    if (instance == null) {
      synchronized (TencentIMController.class) {
        if (instance == null) {
          instance = new TencentIMController();
        }
      }
    }
    return instance;
  }

  /**
   * 获取UserSign
   */
  public void getUserSig(final String userid){
    // Profile values are read before the request, so the callback uses what was stored at call
    // time; each defaults to an empty string when absent.
    final String userMobile = (String) SharedPreferencesHelper.getInstance().getData("mobile", "");
    final String userHeadImg = (String) SharedPreferencesHelper.getInstance().getData("headUrl","");
    final String userName = (String) SharedPreferencesHelper.getInstance().getData("carOwnerName","");
    NetWorkHttp.getApi().getUserSig(userid)
            .compose(RxSchedulersHelper.defaultComposeRequest())
            .subscribe(new HttpCallBack<Object>() {
              @Override
              protected void onDone(Object result) {
                try {
                  // The server result is turned into text with String.valueOf, then saved and
                  // passed on, so a later read of "userSig" sees the value used for this login.
                  SharedPreferencesHelper.getInstance().saveData("userSig", String.valueOf(result));
                  tencentImLogin(userid,String.valueOf(result), userHeadImg, userName, userMobile);
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }

              @Override
              protected void showError(String message){
                // Failure is only logged; no login is attempted without a signature.
                LogUtils.e(message + "error");
              }
            });
  }

  public void tencentImLogin(final String userid, final String userSig, final String userImg, final String userName, final String userMobile) {
    TUIKit.login(userid, userSig, new IUIKitCallBack() {
      @Override
      public void onError(String module, final int errCode, final String errMsg) {
        ThreadUtil.runInThread(new Runnable() {
          @Override
          public void run() {
            Log.e("TAG", "登录失败, errCode = " + errCode + ", errInfo = " + errMsg);
            // Code 6206 restarts the chain with a fresh signature, and since getUserSig calls back
            // into this method, each further 6206 repeats the cycle. Code 6208 logs out of the
            // app. Any other code retries once with the same signature.
            if(errCode==6206){
              getUserSig(userid);
            } else if (errCode == 6208) {
              outLogin();
            } else {
              tencentLogin(userid, userSig);
            }
          }
        });
      }

      @Override
      public void onSuccess(Object data) {
        // The nickname falls back in order: the passed userName, then the stored "name", then the
        // mobile number; e.g. an empty userName and a stored name "abc" give the nickname "abc".
        String name = (String) SharedPreferencesHelper.getInstance().getData("name","");
        Log.e("TAG", "-----腾讯IM登陆成功：姓名： " + userName + "  电话： " + userMobile+"   timIdentifier："+userid);

        if(!TextUtils.isEmpty(userName)){
          updateProfile(StringUtils.getImageUrl(userImg), userName);
        }else if(!TextUtils.isEmpty(name)){
          updateProfile(StringUtils.getImageUrl(userImg), name);
        }else {
          String userName = "" + userMobile;
          updateProfile(StringUtils.getImageUrl(userImg), userName);
        }
      }
    });
  }

  public void tencentLogin(final String userid, final String userSig) {
    TUIKit.login(userid, userSig, new IUIKitCallBack() {
      @Override
      public void onError(String module, final int errCode, final String errMsg) {
        LogUtils.e("再次登录IM失败："+errCode+"   "+errMsg);
      }

      @Override
      public void onSuccess(Object data) {
        LogUtils.e("再次登录IM成功：");
      }
    });
  }

  /**
   * Asks the server to end the session and only wipes local state on success; on failure it shows
   * the server message and leaves everything stored.
   */
  public void outLogin() {
    NetWorkHttp.getApi()
            .logOut()
            .compose(RxSchedulersHelper.defaultComposeRequest())
            .subscribe(new HttpCallBack<ParentBean>() {
              @Override
              protected void onDone(ParentBean result) {
                ToastUtils.showMessage("该账号已在另外的设备上登录，若非本人操作，请及时修改密码！");
                WebStorage.getInstance().deleteAllData();
                FileUtils.deleteFile(new File(Environment.getExternalStorageDirectory().getPath() + "/car"));
                MobclickAgent.onProfileSignOff();
                SharedPreferencesHelper.getInstance().saveData("headUrls","");
                SharedPreferencesHelper.getInstance().saveData("headUrl","");
                // Key "false" holds the logged-in flag that MyReceiver checks before relaying type
                // "1" pushes, so resetting it stops those relays.
                SharedPreferencesHelper.getInstance().saveData("false", false);
                SharedPreferencesHelper.getInstance().saveData("token","");
                // "carId" is reset to the string "0" while "carOwnId" gets the int 0; readers must
                // ask for the matching types.
                SharedPreferencesHelper.getInstance().saveData("carId", "0");
                SharedPreferencesHelper.getInstance().saveData("carOwnId",0);
                SharedPreferencesHelper.getInstance().saveData("timIdentifier","");
                SharedPreferencesHelper.getInstance().saveData("userSig","");
                DHApplication.logout();

              }

              @Override
              protected void showError(String message) {
                ToastUtils.showMessage(message);
              }
            });
  }

  /**
   * 修改图像和昵称
   */
  public void updateProfile(final String portraitUrl, final String name) {
    HashMap<String, Object> infoList = new HashMap<>();
    // The avatar is only sent when a URL exists, so an empty one leaves the current IM avatar
    // unchanged; the nickname is always sent, even when empty.
    if (!TextUtils.isEmpty(portraitUrl)) {
      infoList.put("Tag_Profile_IM_Image", portraitUrl);
    }
    infoList.put("Tag_Profile_IM_Nick", name);
    TIMFriendshipManager.getInstance().modifySelfProfile(infoList, new TIMCallBack() {
      @Override
      public void onError(int code, String desc) {
        LogUtils.e("设置头像和名称失败");
      }

      @Override
      public void onSuccess() {
        Log.e("TAG", "-----设置头像和名称成功");
      }
    });
  }
}

/* Stand-in for TUIKit's TUIKit entry class. The IM SDK underneath needs its native libImSDK, which
 * this JVM cannot load, so it is a stand-in too (com.tencent.imsdk under stubs/): login state,
 * conversations and messages are kept in memory by TUIKitSession, which the SDK stand-in reads, and
 * results reach the callbacks at once. */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.ArrayList;
import java.util.List;

public class TUIKit {
    private static final String MODULE = "TUIKit";
    /** The IM SDK's code for "not initialised" and for an empty user id or signature. */
    private static final int ERR_INVALID_STATE = 6017;

    private static Context sAppContext;
    private static int sSdkAppId;
    private static final List<IMEventListener> sIMEventListeners = new ArrayList<>();

    public static void init(Context context, int sdkAppId) {
        sAppContext = context.getApplicationContext();
        sSdkAppId = sdkAppId;
    }

    /**
     * The application context given to init, null before init and after unInit.
     */
    public static Context getAppContext() {
        return sAppContext;
    }

    public static void login(String userid, String usersig, IUIKitCallBack callback) {
        if (sAppContext == null) {
            callback.onError(MODULE, ERR_INVALID_STATE, "sdk not initialized");
            return;
        }
        if (TextUtils.isEmpty(userid) || TextUtils.isEmpty(usersig)) {
            callback.onError(MODULE, ERR_INVALID_STATE, "userID or userSig is empty");
            return;
        }
        TUIKitSession.getInstance().setLoginUser(userid);
        callback.onSuccess(null);
    }

    public static void logout(IUIKitCallBack callback) {
        if (sAppContext == null) {
            callback.onError(MODULE, ERR_INVALID_STATE, "sdk not initialized");
            return;
        }
        TUIKitSession.getInstance().setLoginUser(null);
        callback.onSuccess(null);
    }

    /**
     * Drops the session (user, conversations, messages); init must run again before login.
     */
    public static void unInit() {
        TUIKitSession.getInstance().clear();
        sAppContext = null;
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !sIMEventListeners.contains(listener)) {
            sIMEventListeners.add(listener);
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        sIMEventListeners.remove(listener);
    }

    static List<IMEventListener> getIMEventListeners() {
        return new ArrayList<>(sIMEventListeners);
    }
}

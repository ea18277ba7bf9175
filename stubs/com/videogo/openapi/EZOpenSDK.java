/* Stand-in for the EZ Open SDK's EZOpenSDK: a camera cloud service with native players, so this
 * only accepts the calls and hands out stand-in EZPlayer objects. */
package com.videogo.openapi;

import android.app.Application;

import com.videogo.exception.BaseException;

public class EZOpenSDK {
    private static EZOpenSDK sInstance;

    private final Application mApplication;
    private final String mAppKey;
    private String mAccessToken;

    private EZOpenSDK(Application application, String appKey) {
        mApplication = application;
        mAppKey = appKey;
    }

    /**
     * Called once at start-up; getInstance() gives null before it.
     */
    public static boolean initLib(Application application, String appKey) {
        sInstance = new EZOpenSDK(application, appKey);
        return true;
    }

    public static EZOpenSDK getInstance() {
        return sInstance;
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(deviceSerial, cameraNo);
    }

    public void releasePlayer(EZPlayer player) {
        if (player != null) {
            player.release();
        }
    }

    public boolean setVideoLevel(String deviceSerial, int cameraNo, int videoLevel) throws BaseException {
        return true;
    }
}

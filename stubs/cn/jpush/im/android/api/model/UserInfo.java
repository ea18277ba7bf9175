/* Stand-in for the JMessage SDK's UserInfo: a chat user, known by user name and app key. The in-memory client
 * (JMessageClient) makes one object per user, on demand. */
package cn.jpush.im.android.api.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.api.BasicCallback;

public class UserInfo {

    private static long sNextUserID = 1;

    private final String mUserName;
    private final String mAppKey;
    private final long mUserID;
    private String mNickname;
    private String mAvatar;

    /** Made by JMessageClient only, which keeps one object per user. */
    public UserInfo(String userName, String appKey) {
        mUserName = userName;
        mAppKey = appKey;
        mUserID = sNextUserID++;
    }

    public String getUserName() {
        return mUserName;
    }

    public long getUserID() {
        return mUserID;
    }

    public String getAppKey() {
        return mAppKey;
    }

    /** Local path of the avatar file, or null when the user has none. */
    public String getAvatar() {
        return mAvatar;
    }

    /** Set by JMessageClient.updateUserAvatar. */
    public void setAvatar(String avatarPath) {
        mAvatar = avatarPath;
    }

    public void setNickname(String nickname) {
        mNickname = nickname;
    }

    /** Decodes the avatar file off the main thread; the result comes on the main looper. */
    public void getAvatarBitmap(final GetAvatarBitmapCallback callback) {
        final String avatar = mAvatar;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = avatar == null ? null : BitmapFactory.decodeFile(avatar);
                JMessageClient.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            callback.gotResult(0, "Success", bitmap);
                        } else {
                            callback.gotResult(-1, "no avatar", null);
                        }
                    }
                });
            }
        }).start();
    }

    /** 1 mutes this user for the current user, 0 unmutes. */
    public void setNoDisturb(int noDisturb, BasicCallback callback) {
        JMessageClient.setNoDisturb(this, noDisturb == 1, callback);
    }

    public enum Field {
        nickname
    }
}

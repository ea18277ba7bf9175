package com.pelteza.bba.view.chat.utils;

import com.pelteza.bba.app.Constent;
import com.pelteza.bba.utlis.SharedPreferencesHelper;

import java.io.File;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

/**
 * Copies the user's profile changes to the chat account. The CHAT_USER_NAME / CHAT_USER_HEADER
 * flags are set once the chat server accepted the change.
 */
public class ChatUpdateInfoUtils {

    public static void updateUserName(String name) {
        UserInfo myInfo = JMessageClient.getMyInfo();
        // Not logged in to chat yet: nothing to update.
        if (myInfo == null) {
            return;
        }
        myInfo.setNickname(name);
        JMessageClient.updateMyInfo(UserInfo.Field.nickname, myInfo, new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
                if (status == 0) {
                    SharedPreferencesHelper.getInstance().saveData(Constent.CHAT_USER_NAME, true);
                }
            }
        });
    }

    public static void updateUserHeader(File file) {
        JMessageClient.updateUserAvatar(file, new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
                if (status == 0) {
                    SharedPreferencesHelper.getInstance().saveData(Constent.CHAT_USER_HEADER, true);
                }
            }
        });
    }
}

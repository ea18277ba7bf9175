/* Stand-in for the Tencent IM SDK's TIMManager: login status and conversations. The served SDK needs
 * its native libImSDK, which cannot be loaded on this JVM, so both are read from the TUIKit stand-in's
 * in-memory session (TUIKit.login / logout set its user). */
package com.tencent.imsdk;

import com.tencent.qcloud.tim.uikit.TUIKitSession;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class TIMManager {
    /** Login status codes as the callers compare them: 1 logged in, 3 not logged in. */
    private static final int LOGIN_STATUS_LOGGED_IN = 1;
    private static final int LOGIN_STATUS_LOGGED_OUT = 3;

    private static final TIMManager sInstance = new TIMManager();

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return sInstance;
    }

    public int getLoginStatus() {
        return TUIKitSession.getInstance().getLoginUser() != null ? LOGIN_STATUS_LOGGED_IN : LOGIN_STATUS_LOGGED_OUT;
    }

    /**
     * The session's conversations, newest first; empty, never null, when there are none.
     */
    public List<TIMConversation> getConversationList() {
        List<TIMConversation> conversations = new ArrayList<>();
        for (ConversationInfo conversation : TUIKitSession.getInstance().getConversations()) {
            conversations.add(new TIMConversation(TIMConversationType.C2C, conversation.getId()));
        }
        return conversations;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }
}

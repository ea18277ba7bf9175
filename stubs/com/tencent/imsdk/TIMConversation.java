/* Stand-in for the Tencent IM SDK's TIMConversation: the conversation with one peer. The served SDK
 * needs its native libImSDK, which cannot be loaded on this JVM, so the unread count is read from the
 * TUIKit stand-in's in-memory session, which holds one-to-one conversations only. */
package com.tencent.imsdk;

import com.tencent.qcloud.tim.uikit.TUIKitSession;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    /**
     * The unread count the session holds now for this peer; 0 for a peer without a conversation.
     */
    public long getUnreadMessageNum() {
        if (type != TIMConversationType.C2C) {
            return 0;
        }
        for (ConversationInfo conversation : TUIKitSession.getInstance().getConversations()) {
            if (conversation.getId().equals(peer)) {
                return conversation.getUnRead();
            }
        }
        return 0;
    }
}

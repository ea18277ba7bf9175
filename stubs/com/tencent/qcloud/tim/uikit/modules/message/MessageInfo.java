/* Stand-in for TUIKit's MessageInfo: one text or picture message of the in-memory IM session. */
package com.tencent.qcloud.tim.uikit.modules.message;

public class MessageInfo {
    private final String conversationId;
    private final String fromUser;
    private final boolean self;
    private final String text;
    private final long msgTime;
    private final String imagePath;

    public MessageInfo(String conversationId, String fromUser, boolean self, String text, long msgTime, String imagePath) {
        this.conversationId = conversationId;
        this.fromUser = fromUser;
        this.self = self;
        this.text = text;
        this.msgTime = msgTime;
        this.imagePath = imagePath;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getFromUser() {
        return fromUser;
    }

    /**
     * True for a message the logged-in user sent.
     */
    public boolean isSelf() {
        return self;
    }

    public String getText() {
        return text;
    }

    public long getMsgTime() {
        return msgTime;
    }

    /**
     * The picture's uri; null for a text message.
     */
    public String getImagePath() {
        return imagePath;
    }
}

/* Stand-in for the JMessage SDK's Conversation: a single chat of one owner (the user logged in when it was made)
 * with one target user, holding its messages oldest first, its unread count and the messages that arrived while
 * the owner was logged out. */
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.api.BasicCallback;

public class Conversation {

    private final UserInfo mOwner;
    private final UserInfo mTarget;
    private final List<Message> mMessages = new ArrayList<>();
    private final List<Message> mOfflineMessages = new ArrayList<>();
    private int mUnreadCount;

    /** Made by JMessageClient only, which keeps one conversation per owner and target. */
    public Conversation(UserInfo owner, UserInfo target) {
        mOwner = owner;
        mTarget = target;
    }

    /** The logged-in user's conversation with userName of appKey, made if missing; null when nobody is logged in. */
    public static Conversation createSingleConversation(String userName, String appKey) {
        UserInfo myInfo = JMessageClient.getMyInfo();
        if (myInfo == null) {
            return null;
        }
        return JMessageClient.conversationOf(myInfo, JMessageClient.userOf(userName, appKey));
    }

    UserInfo getOwner() {
        return mOwner;
    }

    public ConversationType getType() {
        return ConversationType.single;
    }

    public Object getTargetInfo() {
        return mTarget;
    }

    public String getTargetAppKey() {
        return mTarget.getAppKey();
    }

    /** A new outgoing message, status created, kept in this conversation; JMessageClient.sendMessage sends it. */
    public Message createSendMessage(MessageContent content) {
        Message message = new Message(this, content, MessageDirect.send, MessageStatus.created, mOwner);
        mMessages.add(message);
        return message;
    }

    /** Takes in the receiver's copy of a sent message; an owner logged out gets it at the next login. */
    void receive(Message message) {
        if (!JMessageClient.isCurrentConversation(mOwner, mTarget)) {
            mUnreadCount++;
        }
        if (JMessageClient.getMyInfo() == mOwner) {
            mMessages.add(message);
            JMessageClient.postEvent(new MessageEvent(message));
        } else {
            mOfflineMessages.add(message);
        }
    }

    /** Moves the messages that arrived since the owner last logged in into the chat; JMessageClient does it at login. */
    public List<Message> takeOfflineMessages() {
        List<Message> messages = new ArrayList<>(mOfflineMessages);
        mOfflineMessages.clear();
        mMessages.addAll(messages);
        return messages;
    }

    /** All messages, oldest first, in a list of the caller's own. */
    public List<Message> getAllMessage() {
        return new ArrayList<>(mMessages);
    }

    /** Up to limit messages, newest first, skipping the offset newest ones. */
    public List<Message> getMessagesFromNewest(int offset, int limit) {
        List<Message> messages = new ArrayList<>();
        for (int i = mMessages.size() - 1 - offset; i >= 0 && messages.size() < limit; i--) {
            messages.add(mMessages.get(i));
        }
        return messages;
    }

    public Message getMessage(int messageId) {
        for (Message message : mMessages) {
            if (message.getId() == messageId) {
                return message;
            }
        }
        return null;
    }

    public boolean deleteMessage(int messageId) {
        Message message = getMessage(messageId);
        return message != null && mMessages.remove(message);
    }

    public void resetUnreadCount() {
        mUnreadCount = 0;
    }

    /** Only a sent message of this conversation can be retracted. */
    public void retractMessage(Message message, BasicCallback callback) {
        if (message.getDirect() != MessageDirect.send || message.getStatus() != MessageStatus.send_success
                || !mMessages.contains(message)) {
            JMessageClient.result(callback, -1, "only a sent message of this conversation can be retracted");
            return;
        }
        message.retract();
        JMessageClient.result(callback, 0, "Success");
    }

    public boolean updateMessageExtra(Message message, String key, boolean value) {
        if (!mMessages.contains(message)) {
            return false;
        }
        message.getContent().setBooleanExtra(key, value);
        return true;
    }
}

/* Part of the TUIKit stand-in (no counterpart in TUIKit): the in-memory IM session that the
 * stand-in views show, i.e. the logged-in user, the conversations (newest first) with their unread
 * counts, and the text and picture messages of each conversation. Used on the main thread. */
package com.tencent.qcloud.tim.uikit;

import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TUIKitSession {
    private static final TUIKitSession sInstance = new TUIKitSession();

    private String mLoginUser;
    private final List<ConversationInfo> mConversations = new ArrayList<>();
    private final Map<String, List<MessageInfo>> mMessages = new HashMap<>();
    private final List<Runnable> mChangeListeners = new ArrayList<>();

    private TUIKitSession() {
    }

    public static TUIKitSession getInstance() {
        return sInstance;
    }

    /**
     * Null when nobody is logged in.
     */
    public String getLoginUser() {
        return mLoginUser;
    }

    void setLoginUser(String loginUser) {
        mLoginUser = loginUser;
    }

    void clear() {
        mLoginUser = null;
        mConversations.clear();
        mMessages.clear();
        notifyChanged();
    }

    /**
     * The conversations, newest first.
     */
    public List<ConversationInfo> getConversations() {
        return new ArrayList<>(mConversations);
    }

    /**
     * The messages of a conversation, oldest first; empty for an unknown id.
     */
    public List<MessageInfo> getMessages(String conversationId) {
        List<MessageInfo> messages = mMessages.get(conversationId);
        return messages == null ? new ArrayList<MessageInfo>() : new ArrayList<>(messages);
    }

    /**
     * A message the logged-in user sends in the conversation with conversationId; the conversation
     * is created with the given title if it is new.
     */
    public MessageInfo sendMessage(String conversationId, String title, String text) {
        return send(conversationId, title, new MessageInfo(conversationId, mLoginUser, true, text, System.currentTimeMillis(), null));
    }

    /**
     * A picture (its uri) the logged-in user sends, as sendMessage does with a text.
     */
    public MessageInfo sendImage(String conversationId, String title, String uri) {
        return send(conversationId, title, new MessageInfo(conversationId, mLoginUser, true, "[图片]", System.currentTimeMillis(), uri));
    }

    private MessageInfo send(String conversationId, String title, MessageInfo message) {
        addMessage(conversationId, title, message);
        notifyChanged();
        return message;
    }

    /**
     * A message that arrives from the peer conversationId: it counts as unread and is announced to
     * the IMEventListeners, which get one TIMMessage for it (the text itself is in this session).
     */
    public MessageInfo receiveMessage(String conversationId, String title, String text) {
        MessageInfo message = new MessageInfo(conversationId, conversationId, false, text, System.currentTimeMillis(), null);
        ConversationInfo conversation = addMessage(conversationId, title, message);
        conversation.setUnRead(conversation.getUnRead() + 1);
        notifyChanged();
        for (IMEventListener listener : TUIKit.getIMEventListeners()) {
            List<TIMMessage> msgs = new ArrayList<>();
            msgs.add(new TIMMessage());
            listener.onNewMessages(msgs);
        }
        return message;
    }

    public void markRead(String conversationId) {
        ConversationInfo conversation = findConversation(conversationId);
        if (conversation != null && conversation.getUnRead() > 0) {
            conversation.setUnRead(0);
            notifyChanged();
        }
    }

    public void deleteConversation(String conversationId) {
        ConversationInfo conversation = findConversation(conversationId);
        if (conversation != null) {
            mConversations.remove(conversation);
            mMessages.remove(conversationId);
            notifyChanged();
        }
    }

    public void deleteMessage(MessageInfo message) {
        List<MessageInfo> messages = mMessages.get(message.getConversationId());
        if (messages == null || !messages.remove(message)) {
            return;
        }
        ConversationInfo conversation = findConversation(message.getConversationId());
        if (conversation != null && conversation.getLastMessage() == message) {
            conversation.setLastMessage(messages.isEmpty() ? null : messages.get(messages.size() - 1));
        }
        notifyChanged();
    }

    /**
     * The listener runs after every change of the session.
     */
    public void addChangeListener(Runnable listener) {
        if (!mChangeListeners.contains(listener)) {
            mChangeListeners.add(listener);
        }
    }

    public void removeChangeListener(Runnable listener) {
        mChangeListeners.remove(listener);
    }

    private ConversationInfo findConversation(String conversationId) {
        for (ConversationInfo conversation : mConversations) {
            if (conversation.getId().equals(conversationId)) {
                return conversation;
            }
        }
        return null;
    }

    /**
     * Appends the message and moves its conversation to the top of the list.
     */
    private ConversationInfo addMessage(String conversationId, String title, MessageInfo message) {
        ConversationInfo conversation = findConversation(conversationId);
        if (conversation == null) {
            conversation = new ConversationInfo(conversationId, title == null ? conversationId : title);
        } else {
            mConversations.remove(conversation);
            if (title != null) {
                conversation.setTitle(title);
            }
        }
        mConversations.add(0, conversation);
        List<MessageInfo> messages = mMessages.get(conversationId);
        if (messages == null) {
            messages = new ArrayList<>();
            mMessages.put(conversationId, messages);
        }
        messages.add(message);
        conversation.setLastMessage(message);
        return conversation;
    }

    private void notifyChanged() {
        for (Runnable listener : new ArrayList<>(mChangeListeners)) {
            listener.run();
        }
    }
}

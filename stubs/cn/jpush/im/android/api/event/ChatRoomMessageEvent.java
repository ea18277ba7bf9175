/* Stand-in for the JMessage SDK's ChatRoomMessageEvent: messages that reached a chat room. The in-memory
 * client has no chat rooms, so it never posts one. */
package cn.jpush.im.android.api.event;

import java.util.List;

import cn.jpush.im.android.api.model.Message;

public class ChatRoomMessageEvent {

    private final List<Message> mMessages;

    public ChatRoomMessageEvent(List<Message> messages) {
        mMessages = messages;
    }

    public List<Message> getMessages() {
        return mMessages;
    }
}

/* Stand-in for the JMessage SDK's OfflineMessageEvent: the messages a conversation got while its owner was
 * logged out, handed over at login. */
package cn.jpush.im.android.api.event;

import java.util.List;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

public class OfflineMessageEvent {

    private final Conversation mConversation;
    private final List<Message> mOfflineMessageList;

    public OfflineMessageEvent(Conversation conversation, List<Message> offlineMessageList) {
        mConversation = conversation;
        mOfflineMessageList = offlineMessageList;
    }

    public Conversation getConversation() {
        return mConversation;
    }

    public List<Message> getOfflineMessageList() {
        return mOfflineMessageList;
    }
}

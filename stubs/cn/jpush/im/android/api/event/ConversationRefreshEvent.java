/* Stand-in for the JMessage SDK's ConversationRefreshEvent: a conversation got messages while its owner was
 * logged out. */
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Conversation;

public class ConversationRefreshEvent {

    private final Conversation mConversation;

    public ConversationRefreshEvent(Conversation conversation) {
        mConversation = conversation;
    }

    public Conversation getConversation() {
        return mConversation;
    }
}

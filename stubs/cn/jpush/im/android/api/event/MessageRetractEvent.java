/* Stand-in for the JMessage SDK's MessageRetractEvent: the sender retracted a message the current user got. */
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

public class MessageRetractEvent {

    private final Message mRetractedMessage;

    public MessageRetractEvent(Message retractedMessage) {
        mRetractedMessage = retractedMessage;
    }

    public Message getRetractedMessage() {
        return mRetractedMessage;
    }
}

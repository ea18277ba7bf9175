/* Stand-in for the JMessage SDK's MessageReceiptStatusChangeEvent: the receiver read messages of the current
 * user that asked for a read receipt. */
package cn.jpush.im.android.api.event;

import java.util.List;

public class MessageReceiptStatusChangeEvent {

    private final List<MessageReceiptMeta> mMessageReceiptMetas;

    public MessageReceiptStatusChangeEvent(List<MessageReceiptMeta> messageReceiptMetas) {
        mMessageReceiptMetas = messageReceiptMetas;
    }

    public List<MessageReceiptMeta> getMessageReceiptMetas() {
        return mMessageReceiptMetas;
    }

    public static class MessageReceiptMeta {

        private final long mServerMsgId;
        private final int mUnReceiptCnt;

        public MessageReceiptMeta(long serverMsgId, int unReceiptCnt) {
            mServerMsgId = serverMsgId;
            mUnReceiptCnt = unReceiptCnt;
        }

        public long getServerMsgId() {
            return mServerMsgId;
        }

        public int getUnReceiptCnt() {
            return mUnReceiptCnt;
        }
    }
}

/* Stand-in for the JMessage SDK's MessageSendingOptions: whether a sent message asks for a read receipt. */
package cn.jpush.im.android.api.options;

public class MessageSendingOptions {

    private boolean mNeedReadReceipt;

    public void setNeedReadReceipt(boolean needReadReceipt) {
        mNeedReadReceipt = needReadReceipt;
    }

    public boolean isNeedReadReceipt() {
        return mNeedReadReceipt;
    }
}

/* Stand-in for the Tencent IM SDK's TIMMessage: a message announced to the IM event listeners. The
 * served SDK needs its native libImSDK, which cannot be loaded on this JVM, so the SDK is replaced by
 * stand-ins; the message text itself is kept in the TUIKit stand-in's in-memory session. */
package com.tencent.imsdk;

public class TIMMessage {

    public TIMMessage() {
    }
}

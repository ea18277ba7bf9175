/* Stand-in for the Tencent IM SDK's TIMConversationType: one-to-one or group conversation. The
 * served SDK needs its native libImSDK, which cannot be loaded on this JVM, so the SDK is replaced by
 * stand-ins that keep their state in the TUIKit stand-in's in-memory session. */
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C,
    Group
}

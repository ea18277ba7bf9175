/* Stand-in for the Tencent IM SDK's TIMValueCallBack: the result of a call that returns a value. The
 * served SDK needs its native libImSDK, which cannot be loaded on this JVM, so the SDK is replaced by
 * stand-ins that keep their state in the TUIKit stand-in's in-memory session. */
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {

    void onError(int code, String desc);

    void onSuccess(T t);
}

/* Stand-in for the JMessage SDK's MessageStatus: where a message is in sending or receiving. */
package cn.jpush.im.android.api.enums;

public enum MessageStatus {
    created, send_going, send_success, send_fail, receive_going, receive_success, receive_fail
}

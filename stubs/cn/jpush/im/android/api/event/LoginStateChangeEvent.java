/* Stand-in for the JMessage SDK's LoginStateChangeEvent: the current user was logged out by the cloud. The
 * in-memory client runs on one device only, so nothing logs its user out behind its back and it never posts one. */
package cn.jpush.im.android.api.event;

public class LoginStateChangeEvent {

    public enum Reason {
        user_logout
    }

    private final Reason mReason;

    public LoginStateChangeEvent(Reason reason) {
        mReason = reason;
    }

    public Reason getReason() {
        return mReason;
    }
}

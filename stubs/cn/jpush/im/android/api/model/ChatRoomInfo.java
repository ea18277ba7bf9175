/* Stand-in for the JMessage SDK's ChatRoomInfo: a chat room. The in-memory client has no chat rooms, so none is made. */
package cn.jpush.im.android.api.model;

public class ChatRoomInfo {

    private long mRoomID;

    public long getRoomID() {
        return mRoomID;
    }
}

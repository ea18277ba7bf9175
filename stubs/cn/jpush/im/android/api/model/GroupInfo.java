/* Stand-in for the JMessage SDK's GroupInfo: a chat group. The in-memory client has no groups, so none is made. */
package cn.jpush.im.android.api.model;

public class GroupInfo {

    private long mGroupID;

    public long getGroupID() {
        return mGroupID;
    }
}

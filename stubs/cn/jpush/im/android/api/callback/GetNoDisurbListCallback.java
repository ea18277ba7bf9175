/* Stand-in for the JMessage SDK's GetNoDisurbListCallback: the users and groups the current user muted. */
package cn.jpush.im.android.api.callback;

import java.util.List;

import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.UserInfo;

public abstract class GetNoDisurbListCallback {

    public abstract void gotResult(int responseCode, String responseMessage, List<UserInfo> userInfoList, List<GroupInfo> groupInfoList);
}

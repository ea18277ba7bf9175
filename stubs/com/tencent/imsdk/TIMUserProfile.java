/* Stand-in for the Tencent IM SDK's TIMUserProfile: a user's profile as TIMFriendshipManager keeps
 * it in memory. The served SDK needs its native libImSDK, which cannot be loaded on this JVM. */
package com.tencent.imsdk;

public class TIMUserProfile {
    private final String identifier;
    private String nickName = "";
    private String faceUrl = "";

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getNickName() {
        return nickName;
    }

    void setNickName(String nickName) {
        this.nickName = nickName;
    }

    void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}

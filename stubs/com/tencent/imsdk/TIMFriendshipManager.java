/* Stand-in for the Tencent IM SDK's TIMFriendshipManager: user profiles. The served SDK needs its
 * native libImSDK, which cannot be loaded on this JVM, so profiles are kept in memory here, and the
 * self profile belongs to the user logged in to the TUIKit stand-in's session. */
package com.tencent.imsdk;

import com.tencent.qcloud.tim.uikit.TUIKitSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMFriendshipManager {
    /** Profile keys the callers set. */
    private static final String TAG_PROFILE_IM_NICK = "Tag_Profile_IM_Nick";
    private static final String TAG_PROFILE_IM_IMAGE = "Tag_Profile_IM_Image";
    /** The code the TUIKit stand-in also gives for a call in the wrong state (here: nobody logged in). */
    private static final int ERR_INVALID_STATE = 6017;

    private static final TIMFriendshipManager sInstance = new TIMFriendshipManager();

    private final Map<String, TIMUserProfile> mProfiles = new HashMap<>();

    private TIMFriendshipManager() {
    }

    public static TIMFriendshipManager getInstance() {
        return sInstance;
    }

    /**
     * Stores the nickname and face url given under their profile keys in the logged-in user's
     * profile.
     */
    public void modifySelfProfile(HashMap<String, Object> profileMap, TIMCallBack callback) {
        String self = TUIKitSession.getInstance().getLoginUser();
        if (self == null) {
            callback.onError(ERR_INVALID_STATE, "not logged in");
            return;
        }
        TIMUserProfile profile = getProfile(self);
        if (profileMap.containsKey(TAG_PROFILE_IM_NICK)) {
            profile.setNickName(String.valueOf(profileMap.get(TAG_PROFILE_IM_NICK)));
        }
        if (profileMap.containsKey(TAG_PROFILE_IM_IMAGE)) {
            profile.setFaceUrl(String.valueOf(profileMap.get(TAG_PROFILE_IM_IMAGE)));
        }
        callback.onSuccess();
    }

    /**
     * The profiles of the given users in the same order; a user without a stored profile gets an
     * empty one. forceUpdate has nothing to refresh from, all profiles being in memory.
     */
    public void getUsersProfile(List<String> identifiers, boolean forceUpdate,
                                TIMValueCallBack<List<TIMUserProfile>> callback) {
        List<TIMUserProfile> profiles = new ArrayList<>();
        for (String identifier : identifiers) {
            profiles.add(getProfile(identifier));
        }
        callback.onSuccess(profiles);
    }

    private TIMUserProfile getProfile(String identifier) {
        TIMUserProfile profile = mProfiles.get(identifier);
        if (profile == null) {
            profile = new TIMUserProfile(identifier);
            mProfiles.put(identifier, profile);
        }
        return profile;
    }
}

/* Stand-in for the JMessage SDK's JMessageClient: the chat cloud cannot be had, so this client does its work in
 * memory for the life of the process: users (made on demand, one object each) with their passwords, the logged-in
 * user, each user's single conversations, blacklists and no-disturb lists. A sent message lands in the receiver's
 * conversation; the receiver hears of it at once when logged in, else at its next login. Callbacks and events come
 * on the main looper; events go by reflection to the public onEvent / onEventMainThread methods of the registered
 * receivers that take the event's class. */
package cn.jpush.im.android.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.jpush.im.android.api.callback.GetBlacklistCallback;
import cn.jpush.im.android.api.callback.GetNoDisurbListCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VideoContent;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {

    private static final Map<String, UserInfo> USERS = new HashMap<>();
    private static final Map<UserInfo, String> PASSWORDS = new HashMap<>();
    private static final Map<UserInfo, Map<UserInfo, Conversation>> CONVERSATIONS = new HashMap<>();
    private static final Map<UserInfo, Set<UserInfo>> BLACKLISTS = new HashMap<>();
    private static final Map<UserInfo, Set<UserInfo>> NO_DISTURB = new HashMap<>();
    private static final List<Object> RECEIVERS = new CopyOnWriteArrayList<>();

    /** The app key of this app's own users: the manifest's JPUSH_APPKEY meta-data, read by init. */
    private static String sAppKey = "";
    private static UserInfo sMyInfo;
    private static UserInfo sCurrentTarget;

    /** The Application calls it at start-up. */
    public static void init(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString("JPUSH_APPKEY") != null) {
                sAppKey = info.metaData.getString("JPUSH_APPKEY");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs userName of this app in, on the main looper as the cloud answers. The first login of a user sets its
     * password; later ones must give the same. After the callback, the messages that reached the user while
     * logged out join their conversations and come as OfflineMessageEvent and ConversationRefreshEvent, one
     * pair per conversation.
     */
    public static void login(final String userName, final String password, final BasicCallback callback) {
        if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
            result(callback, -1, "user name and password must not be empty");
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                UserInfo user = userOf(userName, null);
                String known = PASSWORDS.get(user);
                if (known != null && !known.equals(password)) {
                    if (callback != null) {
                        callback.gotResult(-1, "wrong password");
                    }
                    return;
                }
                PASSWORDS.put(user, password);
                if (sMyInfo != user) {
                    sCurrentTarget = null;
                }
                sMyInfo = user;
                if (callback != null) {
                    callback.gotResult(0, "Success");
                }
                Map<UserInfo, Conversation> conversations = CONVERSATIONS.get(user);
                if (conversations != null) {
                    for (Conversation conversation : conversations.values()) {
                        List<Message> offline = conversation.takeOfflineMessages();
                        if (!offline.isEmpty()) {
                            postEvent(new OfflineMessageEvent(conversation, offline));
                            postEvent(new ConversationRefreshEvent(conversation));
                        }
                    }
                }
            }
        });
    }

    public static void logout() {
        sMyInfo = null;
        sCurrentTarget = null;
    }

    /** The logged-in user, or null. */
    public static UserInfo getMyInfo() {
        return sMyInfo;
    }

    /** getMyInfo hands out the stored user, so its setters have changed it already; this checks it is the logged-in one. */
    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        if (sMyInfo == null || info != sMyInfo) {
            result(callback, -1, "not the logged-in user's info");
        } else {
            result(callback, 0, "Success");
        }
    }

    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        if (sMyInfo == null) {
            result(callback, -1, "not logged in");
        } else if (avatar == null || !avatar.isFile()) {
            result(callback, -1, "file not found");
        } else {
            sMyInfo.setAvatar(avatar.getPath());
            result(callback, 0, "Success");
        }
    }

    /** Any user name is a user: it is made on first use. A null app key means this app's. */
    public static void getUserInfo(String userName, String appKey, final GetUserInfoCallback callback) {
        if (userName == null || userName.isEmpty()) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(-1, "user name must not be empty", null);
                }
            });
            return;
        }
        final UserInfo user = userOf(userName, appKey);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, "Success", user);
            }
        });
    }

    public static void registerEventReceiver(Object receiver) {
        if (!RECEIVERS.contains(receiver)) {
            RECEIVERS.add(receiver);
        }
    }

    public static void unRegisterEventReceiver(Object receiver) {
        RECEIVERS.remove(receiver);
    }

    /** The logged-in user's conversation with userName of appKey, or null when there is none. */
    public static Conversation getSingleConversation(String userName, String appKey) {
        if (sMyInfo == null) {
            return null;
        }
        Map<UserInfo, Conversation> conversations = CONVERSATIONS.get(sMyInfo);
        return conversations == null ? null : conversations.get(userOf(userName, appKey));
    }

    /** Marks the chat with userName of appKey as the one on screen: what arrives there is not counted unread. */
    public static void enterSingleConversation(String userName, String appKey) {
        sCurrentTarget = userOf(userName, appKey);
    }

    public static void exitConversation() {
        sCurrentTarget = null;
    }

    public static boolean deleteSingleConversation(String userName) {
        return deleteSingleConversation(userName, null);
    }

    /** Deletes the chat with its messages, so a Conversation still held by a screen is left empty. */
    public static boolean deleteSingleConversation(String userName, String appKey) {
        Map<UserInfo, Conversation> conversations = sMyInfo == null ? null : CONVERSATIONS.get(sMyInfo);
        Conversation deleted = conversations == null ? null : conversations.remove(userOf(userName, appKey));
        if (deleted == null) {
            return false;
        }
        for (Message message : deleted.getAllMessage()) {
            deleted.deleteMessage(message.getId());
        }
        return true;
    }

    /** The create methods give null when nobody is logged in. */
    public static Message createSingleTextMessage(String userName, String appKey, String text) {
        Conversation conversation = Conversation.createSingleConversation(userName, appKey);
        return conversation == null ? null : conversation.createSendMessage(new TextContent(text));
    }

    public static Message createSingleImageMessage(String userName, String appKey, File imageFile) throws FileNotFoundException {
        ImageContent content = new ImageContent(imageFile);
        Conversation conversation = Conversation.createSingleConversation(userName, appKey);
        return conversation == null ? null : conversation.createSendMessage(content);
    }

    public static Message createSingleVideoMessage(String userName, String appKey, Bitmap thumbnail, String format,
                                                   File videoFile, String fileName, int duration) throws IOException {
        VideoContent content = new VideoContent(thumbnail, format, videoFile, fileName, duration);
        Conversation conversation = Conversation.createSingleConversation(userName, appKey);
        return conversation == null ? null : conversation.createSendMessage(content);
    }

    public static Message createSingleCustomMessage(String userName, String appKey, Map<String, String> values) {
        CustomContent content = new CustomContent();
        content.setAllValues(values);
        Conversation conversation = Conversation.createSingleConversation(userName, appKey);
        return conversation == null ? null : conversation.createSendMessage(content);
    }

    public static void sendMessage(Message message) {
        message.send(false);
    }

    public static void sendMessage(Message message, MessageSendingOptions options) {
        message.send(options != null && options.isNeedReadReceipt());
    }

    /** A command to userName of appKey (null: this app's) that no chat keeps; it needs a logged-in sender. */
    public static void sendSingleTransCommand(String userName, String appKey, String command, BasicCallback callback) {
        if (sMyInfo == null) {
            result(callback, -1, "not logged in");
        } else if (isInBlacklist(userOf(userName, appKey), sMyInfo)) {
            result(callback, 803008, "the receiver has blacklisted the sender");
        } else {
            result(callback, 0, "Success");
        }
    }

    /** Blacklisted users of this app cannot send to the logged-in user. */
    public static void addUsersToBlacklist(List<String> userNames, BasicCallback callback) {
        changeList(BLACKLISTS, userNames, true, callback);
    }

    public static void delUsersFromBlacklist(List<String> userNames, BasicCallback callback) {
        changeList(BLACKLISTS, userNames, false, callback);
    }

    public static void getBlacklist(final GetBlacklistCallback callback) {
        final UserInfo myInfo = sMyInfo;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (myInfo == null) {
                    callback.gotResult(-1, "not logged in", null);
                } else {
                    callback.gotResult(0, "Success", listOf(BLACKLISTS, myInfo));
                }
            }
        });
    }

    public static void getNoDisturblist(final GetNoDisurbListCallback callback) {
        final UserInfo myInfo = sMyInfo;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (myInfo == null) {
                    callback.gotResult(-1, "not logged in", null, null);
                } else {
                    callback.gotResult(0, "Success", listOf(NO_DISTURB, myInfo), new ArrayList<GroupInfo>());
                }
            }
        });
    }

    // The members below serve the stand-in's model classes; the app does not call them.

    /** UserInfo.setNoDisturb: mutes or unmutes user for the logged-in user. */
    public static void setNoDisturb(UserInfo user, boolean noDisturb, BasicCallback callback) {
        if (sMyInfo == null) {
            result(callback, -1, "not logged in");
            return;
        }
        Set<UserInfo> users = setOf(NO_DISTURB, sMyInfo);
        if (noDisturb) {
            users.add(user);
        } else {
            users.remove(user);
        }
        result(callback, 0, "Success");
    }

    /** The one UserInfo of userName and appKey (null: this app's), made on first use. */
    public static UserInfo userOf(String userName, String appKey) {
        String key = appKey == null ? sAppKey : appKey;
        UserInfo user = USERS.get(key + "\n" + userName);
        if (user == null) {
            user = new UserInfo(userName, key);
            USERS.put(key + "\n" + userName, user);
        }
        return user;
    }

    /** owner's conversation with target, made if missing. */
    public static Conversation conversationOf(UserInfo owner, UserInfo target) {
        Map<UserInfo, Conversation> conversations = CONVERSATIONS.get(owner);
        if (conversations == null) {
            conversations = new LinkedHashMap<>();
            CONVERSATIONS.put(owner, conversations);
        }
        Conversation conversation = conversations.get(target);
        if (conversation == null) {
            conversation = new Conversation(owner, target);
            conversations.put(target, conversation);
        }
        return conversation;
    }

    public static boolean isCurrentConversation(UserInfo owner, UserInfo target) {
        return owner == sMyInfo && target == sCurrentTarget;
    }

    public static boolean isInBlacklist(UserInfo owner, UserInfo user) {
        Set<UserInfo> users = BLACKLISTS.get(owner);
        return users != null && users.contains(user);
    }

    public static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void result(final BasicCallback callback, final int responseCode, final String responseMessage) {
        if (callback == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(responseCode, responseMessage);
            }
        });
    }

    /** Calls, on the main looper, each receiver's public onEvent / onEventMainThread that takes the event. */
    public static void postEvent(final Object event) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (Object receiver : RECEIVERS) {
                    for (Method method : receiver.getClass().getMethods()) {
                        if ((method.getName().equals("onEvent") || method.getName().equals("onEventMainThread"))
                                && method.getParameterTypes().length == 1
                                && method.getParameterTypes()[0].isInstance(event)) {
                            try {
                                method.setAccessible(true);
                                method.invoke(receiver, event);
                            } catch (IllegalAccessException e) {
                                throw new IllegalStateException(e);
                            } catch (InvocationTargetException e) {
                                throw new RuntimeException(e.getCause());
                            }
                        }
                    }
                }
            }
        });
    }

    private static void changeList(Map<UserInfo, Set<UserInfo>> lists, List<String> userNames, boolean add,
                                   BasicCallback callback) {
        if (sMyInfo == null) {
            result(callback, -1, "not logged in");
            return;
        }
        Set<UserInfo> users = setOf(lists, sMyInfo);
        for (String userName : userNames) {
            if (add) {
                users.add(userOf(userName, null));
            } else {
                users.remove(userOf(userName, null));
            }
        }
        result(callback, 0, "Success");
    }

    private static Set<UserInfo> setOf(Map<UserInfo, Set<UserInfo>> lists, UserInfo owner) {
        Set<UserInfo> users = lists.get(owner);
        if (users == null) {
            users = new LinkedHashSet<>();
            lists.put(owner, users);
        }
        return users;
    }

    private static List<UserInfo> listOf(Map<UserInfo, Set<UserInfo>> lists, UserInfo owner) {
        Set<UserInfo> users = lists.get(owner);
        return users == null ? new ArrayList<UserInfo>() : new ArrayList<>(users);
    }
}

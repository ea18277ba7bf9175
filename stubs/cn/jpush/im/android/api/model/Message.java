/* Stand-in for the JMessage SDK's Message: one message of a conversation, as its owner holds it. A sent message
 * and the receiver's copy of it share the server message id and know each other, so read receipts and retracts
 * reach the other side. */
package cn.jpush.im.android.api.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.MessageRetractEvent;
import cn.jpush.im.api.BasicCallback;

public class Message {

    private static int sNextId = 1;
    private static long sNextServerMessageId = 1;

    private final int mId;
    private final Conversation mConversation;
    private final MessageDirect mDirect;
    private final UserInfo mFromUser;
    private final long mCreateTime;
    private MessageContent mContent;
    private MessageStatus mStatus;
    private Long mServerMessageId = 0L;
    private int mUnreceiptCnt;
    private boolean mHaveRead;
    private Message mPeer;
    private BasicCallback mOnSendComplete;
    private ProgressUpdateCallback mOnUploadProgress;
    private ProgressUpdateCallback mOnDownloadProgress;

    Message(Conversation conversation, MessageContent content, MessageDirect direct, MessageStatus status, UserInfo fromUser) {
        mId = sNextId++;
        mConversation = conversation;
        mContent = content;
        mDirect = direct;
        mStatus = status;
        mFromUser = fromUser;
        mCreateTime = System.currentTimeMillis();
    }

    public int getId() {
        return mId;
    }

    /** 0 until the message is sent. */
    public Long getServerMessageId() {
        return mServerMessageId;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public MessageContent getContent() {
        return mContent;
    }

    public ContentType getContentType() {
        return mContent.getContentType();
    }

    public MessageDirect getDirect() {
        return mDirect;
    }

    public MessageStatus getStatus() {
        return mStatus;
    }

    public UserInfo getFromUser() {
        return mFromUser;
    }

    /** The other user of the conversation. */
    public Object getTargetInfo() {
        return mConversation.getTargetInfo();
    }

    public ConversationType getTargetType() {
        return mConversation.getType();
    }

    /** For a sent message that asked for a read receipt: 1 until the receiver has read it, then 0. */
    public int getUnreceiptCnt() {
        return mUnreceiptCnt;
    }

    public void setUnreceiptCnt(int unreceiptCnt) {
        mUnreceiptCnt = unreceiptCnt;
    }

    public boolean haveRead() {
        return mHaveRead;
    }

    /** Marks a received message read and tells the sender, whose copy then counts no unread receiver. */
    public void setHaveRead(BasicCallback callback) {
        if (mDirect == MessageDirect.receive && !mHaveRead) {
            mHaveRead = true;
            if (mPeer != null && mPeer.mUnreceiptCnt > 0) {
                mPeer.mUnreceiptCnt = 0;
                if (JMessageClient.getMyInfo() == mPeer.mFromUser) {
                    List<MessageReceiptStatusChangeEvent.MessageReceiptMeta> metas = new ArrayList<>();
                    metas.add(new MessageReceiptStatusChangeEvent.MessageReceiptMeta(mServerMessageId, 0));
                    JMessageClient.postEvent(new MessageReceiptStatusChangeEvent(metas));
                }
            }
        }
        JMessageClient.result(callback, 0, "Success");
    }

    public boolean isSendCompleteCallbackExists() {
        return mOnSendComplete != null;
    }

    public boolean isContentUploadProgressCallbackExists() {
        return mOnUploadProgress != null;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        mOnSendComplete = callback;
    }

    public void setOnContentUploadProgressCallback(ProgressUpdateCallback callback) {
        mOnUploadProgress = callback;
    }

    /** Media files are local already, so no download ever reports progress. */
    public void setOnContentDownloadProgressCallback(ProgressUpdateCallback callback) {
        mOnDownloadProgress = callback;
    }

    /**
     * Sends the message (JMessageClient.sendMessage): it is send_going at once; on the main looper it reaches
     * the receiver's conversation and becomes send_success, or send_fail when the sender is not the logged-in
     * user or the receiver has blacklisted the sender; then the upload progress (1.0) and send-complete
     * callbacks run, whichever are set by then. A message already sent or being sent is left alone.
     */
    public void send(final boolean needReadReceipt) {
        if (mDirect != MessageDirect.send || mStatus == MessageStatus.send_going || mStatus == MessageStatus.send_success) {
            return;
        }
        mStatus = MessageStatus.send_going;
        JMessageClient.runOnMain(new Runnable() {
            @Override
            public void run() {
                int code = 0;
                String desc = "Success";
                UserInfo target = (UserInfo) getTargetInfo();
                if (JMessageClient.getMyInfo() != mFromUser) {
                    code = -1;
                    desc = "the sender is not logged in";
                } else if (JMessageClient.isInBlacklist(target, mFromUser)) {
                    code = 803008;
                    desc = "the receiver has blacklisted the sender";
                }
                if (code == 0) {
                    mServerMessageId = sNextServerMessageId++;
                    mUnreceiptCnt = needReadReceipt ? 1 : 0;
                    mStatus = MessageStatus.send_success;
                    Conversation peerConversation = JMessageClient.conversationOf(target, mFromUser);
                    mPeer = new Message(peerConversation, mContent.clone(), MessageDirect.receive,
                            MessageStatus.receive_success, mFromUser);
                    mPeer.mServerMessageId = mServerMessageId;
                    mPeer.mPeer = Message.this;
                    peerConversation.receive(mPeer);
                    if (mOnUploadProgress != null) {
                        mOnUploadProgress.onProgressUpdate(1.0);
                    }
                } else {
                    mStatus = MessageStatus.send_fail;
                }
                if (mOnSendComplete != null) {
                    mOnSendComplete.gotResult(code, desc);
                }
            }
        });
    }

    /** Replaces a sent message and the receiver's copy by a notice; the receiver hears of it when logged in. */
    void retract() {
        mContent = new PromptContent("你撤回了一条消息");
        if (mPeer != null) {
            mPeer.mContent = new PromptContent("对方撤回了一条消息");
            if (JMessageClient.getMyInfo() == mPeer.mConversation.getOwner()) {
                JMessageClient.postEvent(new MessageRetractEvent(mPeer));
            }
        }
    }

    public static String collectionToJson(Collection<Message> messages) {
        JSONArray array = new JSONArray();
        try {
            for (Message message : messages) {
                JSONObject json = new JSONObject();
                json.put("id", message.mId);
                json.put("serverMessageId", message.mServerMessageId);
                json.put("createTime", message.mCreateTime);
                json.put("direct", message.mDirect.name());
                json.put("status", message.mStatus.name());
                json.put("fromUser", message.mFromUser.getUserName());
                json.put("content", new JSONObject(message.mContent.toJson()));
                array.put(json);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return array.toString();
    }
}

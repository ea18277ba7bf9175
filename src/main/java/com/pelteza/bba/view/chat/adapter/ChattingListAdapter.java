/*
 * Backs a chat ListView with the messages of one conversation. It loads pages newest-first from
 * the conversation and reverses them so the oldest message sits at position 0 and the newest at
 * the end, then picks a row layout from each message's content type and direction. Outgoing
 * messages go through a FIFO queue: the head is handed to JMessageClient, and its send-complete
 * callback removes it and sends the next one. Custom messages with transfer type "1" or "2" have
 * their status mirrored into a local SQLite table through SQLiteUtils, which row binding and row
 * clicks read back later. Most per-type binding is delegated to a ChatItemController built over
 * the message list.
 */
package com.pelteza.bba.view.chat.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.content.LocationContent;
import cn.jpush.im.android.api.content.VideoContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pelteza.bba.R;
import com.pelteza.bba.app.Constent;
import com.pelteza.bba.utlis.GlideManager.GlideRoundTransform;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.ScreenUtils;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.chat.bean.CustomBean;
import com.pelteza.bba.view.chat.bean.CustomNewBean;
import com.pelteza.bba.view.chat.utils.ChatItemController;
import com.pelteza.bba.view.chat.utils.DialogCreator;
import com.pelteza.bba.view.chat.utils.DropDownListView;
import com.pelteza.bba.view.chat.utils.HandleResponseCode;
import com.pelteza.bba.view.chat.utils.SQLiteUtils;
import com.pelteza.bba.view.chat.utils.TimeFormat;
import com.pelteza.bba.view.chatDetail.ChatUserActivity;
import com.pelteza.bba.view.receive.ReceiveActivity;
import com.pelteza.bba.widget.DownLoadVideoProgressBarItem;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * The row-type constants below are the values getItemViewType returns. Send and receive variants
 * of each content type get separate ids, so ListView only hands a recycled convertView to a row
 * that uses the same layout.
 */
public class ChattingListAdapter extends BaseAdapter {
    /**
     * Set by getView to the custom-type message it bound most recently and returned by
     * getCurrentMessage, so its value depends on which row was bound last, not on any position.
     */
    private Message currentMessage;
    /**
     * Scratch state for delMsgRetract, rebuilt on every call: the entries whose server message id
     * matches the retracted message, and the index of the last such entry.
     */
    List<Message> forDel;
    int retractIndex;
    private final int TYPE_SEND_TXT = 0;
    private final int TYPE_RECEIVE_TXT = 1;
    private final int TYPE_SEND_IMAGE = 2;
    private final int TYPE_RECEIVER_IMAGE = 3;
    private final int TYPE_SEND_FILE = 4;
    private final int TYPE_RECEIVE_FILE = 5;
    private final int TYPE_GROUP_CHANGE = 10;
    private final int TYPE_SEND_VIDEO = 11;
    private final int TYPE_RECEIVE_VIDEO = 12;
    public static final int TYPE_SEND_VOICE = 17;
    public static final int TYPE_RECEIVE_VOICE = 18;
    private final int TYPE_SEND_REMAIN = 14;
    private final int TYPE_RECEIVE_REMAIN = 15;
    /**
     * Entries collected by removeMessage are added here and never removed, so each later removeAll
     * also includes the entries gathered by earlier calls.
     */
    List<Message> del = new ArrayList<Message>();
    public static final int TYPE_SEND_LOCATION = 19;
    public static final int TYPE_RECEIVE_LOCATION = 20;
    /**
     * Page size for history. The constructor loads this many of the newest messages, each
     * pull-down loads up to this many more, and getView uses it to find the page boundaries where
     * a time label is forced.
     */
    public static final int PAGE_MESSAGE_COUNT = 18;
    /**
     * Callback for jumpFromChatToPostDetail; despite the parameter name, the int it receives is
     * the post id passed to that method.
     */
    public interface iOntemClickPostDetail{

        public void chcekPostDetail(int position);
    }

    public iOntemClickPostDetail getiOntemClickPostDetail() {
        return iOntemClickPostDetail;
    }

    public void setiOntemClickPostDetail(iOntemClickPostDetail iOntemClickPostDetail) {
        this.iOntemClickPostDetail = iOntemClickPostDetail;
    }

    private iOntemClickPostDetail iOntemClickPostDetail;

    private final int TYPE_SEND_CUSTOM_TXT = 13;
    private final int TYPE_RECEIVE_CUSTOM_TEXT = 16;

    /**
     * Messages in display order, oldest first and newest last; adapter positions index straight
     * into this list. The constructor replaces this initial empty list with the conversation's
     * first page.
     */
    private List<Message> mMsgList = new ArrayList<Message>();
    //保存聊天记录的每页最大数量
    private int mOffset = PAGE_MESSAGE_COUNT;
    /**
     * Outgoing messages waiting to be sent, in send order. The head is the one handed to
     * sendNextImgMsg, and it leaves the queue only in its own send-complete callback, which then
     * sends the new head.
     */
    private Queue<Message> mMsgQueue = new LinkedList<Message>();
    /**
     * Starts false. It becomes true after a pull-down that loaded at least one older message and
     * false after one that loaded none.
     */
    private boolean mHasLastPage = false;

    private Context mContext;
    private Activity mActivity;
    private long mGroupId;
    private Dialog mDialog;
    /**
     * Screen width in pixels, read once in the constructor; showResendDialog sizes its dialog to
     * 80% of this value.
     */
    private int mWidth;
    private ListView dropDownListView;
    private Conversation mConv;
    private ContentLongClickListener mLongClickListener;
    private ChatItemController mController;
    private LayoutInflater mInflater;
    /**
     * Counter raised by one for each added message and by mOffset in refreshStartPosition;
     * clearMsgList resets it to 0.
     */
    private int mStart;
    /**
     * Stays false in this adapter, so getView always marks received unread messages as read.
     */
    private boolean isChatRoom = false;
    /**
     * Reassigned on every getView call, so it refers to the current row's holder only while that
     * call runs. The asynchronous avatar callback captures its own local reference to the
     * ImageView instead of reading this field.
     */
    private ViewHolder holder = null;


    private byte[] myBytes = null;
    /**
     * Created in the constructor only when the conversation is non-null. changeMessageType,
     * changeAlreadyMessageType and getView use it to parse the JSON of custom messages.
     */
    private Gson gson = null;

    /**
     * Keys that the status-sync methods inserted into SQLite with status 0. The constructor then
     * scans it for keys that appear more than once.
     */
    private List<String> moneyList;

    /**
     * Final, so both constructor paths, including the early return for a null conversation, must
     * assign it and mapList.
     */
    private final List<String> previewList;
    private final Map<String, String> mapList;


    /**
     * User string from the constructor. It is forwarded as the publishName extra when the avatar
     * of a received message is tapped.
     */
    private  String publishName;


    /**
     * Reads the screen width and loads the newest page, reversing it to oldest-first. It then
     * syncs custom-message statuses into SQLite and builds the controller, and only at the end
     * queues any unsent image messages. With a null conversation it shows a toast, finishes the
     * activity and returns early, leaving an empty list, a null controller and a null gson.
     */
    public ChattingListAdapter(final Activity context, Conversation conv, ContentLongClickListener longClickListener, DropDownListView dropDownListView, String user) {
        mContext = context;
        mActivity = context;
        publishName = user;

        glideUtils = new GlideUtils();
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels;
        this.dropDownListView = dropDownListView;
        mInflater = LayoutInflater.from(mContext);
        mConv = conv;
        if (mConv == null){
            ToastUtils.showMessage("网络不稳定，建议重新进入单聊~");
            context.finish();
            // This early return still has to give both final collections a value, which is why
            // they are also created here.
            previewList = new ArrayList<>();
            mapList = new HashMap<>();
            return;
        }
        // Returns up to mOffset (18) messages counted from the newest. With 30 stored messages
        // this yields the 18 most recent, newest first; after reverse, index 0 holds the oldest of
        // those and index 17 the newest.
        mMsgList = mConv.getMessagesFromNewest(0, mOffset);
        //将最新的消息放到列表最后
        reverse(mMsgList);
        previewList = new ArrayList<>();
        mapList = new HashMap<>();

        previewList.clear();
        mapList.clear();
        Log.e("mMsgList",""+mMsgList.size()+"\n"+mMsgList.toString());
        //记录自定义消息的领取状态
        if(gson == null) gson = new Gson();
        moneyList = new ArrayList<>();
        // Each custom message inserts or updates its SQLite status record; keys inserted with
        // status 0 are also appended to moneyList.
        for (int i = 0; i < mMsgList.size(); i++) {

            changeMessageType(mMsgList.get(i));
        }

        // Compares every pair i < j once, with j walking down from the end; for example, in
        // ["A","B","A"] only the pair at 0 and 2 matches. For an equal pair, both stored records
        // are looked up. A change is made only when exactly one lookup returns a record and that
        // record has status 0, and then its key is written with status 1.
        for (int i = 0; i < moneyList.size(); i++) {

            for (int j = moneyList.size() - 1; j > i ; j--) {
                if(moneyList.get(i).equals(moneyList.get(j))){
                    //有重复的记录，将状态仍为0的改为已领取
                    CustomNewBean informationFirst = SQLiteUtils.getInstance().selectCustomBean(moneyList.get(i));
                    CustomNewBean information = SQLiteUtils.getInstance().selectCustomBean(moneyList.get(j));
                    if(informationFirst != null && information == null){
                        if(informationFirst.getStatus() == 0){

                            SQLiteUtils.getInstance().updateContacts(new CustomNewBean(moneyList.get(i), 1));
                        }
                    }else if(informationFirst == null && information != null ){
                        if(information.getStatus() == 0){

                            SQLiteUtils.getInstance().updateContacts(new CustomNewBean(moneyList.get(j), 1));
                        }
                    }


                }
            }
        }

        mLongClickListener = longClickListener;
        // Built after the list is loaded and the statuses are synced. It receives this adapter,
        // the screen density and the long-click listener along with the message list.
        mController = new ChatItemController(this, context, conv, mMsgList, dm.density, longClickListener);

        // The count starts at the size of the first page, 18.
        mStart = mOffset;

        // For a one-to-one chat the target info is cast to UserInfo. When the peer's avatar loads
        // successfully (status 0), the list is refreshed so the rows bind again; the bitmap itself
        // is not used here.
        if (mConv.getType() == ConversationType.single) {

            UserInfo info = (UserInfo) mConv.getTargetInfo();
            if (!TextUtils.isEmpty(info.getAvatar())) {
                info.getAvatarBitmap(new GetAvatarBitmapCallback() {
                    @Override
                    public void gotResult(final int status, String desc, Bitmap bitmap) {
                        if (status == 0) {
                            notifyDataSetChanged();

                        }
                    }
                });
            }
        }
        // Runs after the controller exists, because checkSendingImgMsg may call
        // notifyDataSetChanged and rebind rows.
        checkSendingImgMsg();
    }

    //为adapter进行倒叙
    private void reverse(List<Message> msgList) {
        if ((msgList.size()) > 0) {
            Collections.reverse(msgList);
        }
    }

    public ChatItemController getController() {
        return mController;
    }


    /**
     * Does nothing when the constructor returned early and no controller was built.
     */
    public void stopMediaPlayer() {
        if (mController != null)
            mController.stopMediaPlayer();
    }

/*历史记录，下拉刷新*/
    public void dropDownToRefresh() {
        // The offset is the current list size, so messages already shown are skipped. With 18
        // shown and 40 stored, this fetches the 19th to 36th newest messages.
        if (mConv != null) {
            //从本地按倒序获取下一页聊天记录
            List<Message> msgList = mConv.getMessagesFromNewest(mMsgList.size(), PAGE_MESSAGE_COUNT);
            if (msgList != null) {

                for (Message msg : msgList) {
                    // The page comes newest-first, so inserting each message at index 0 leaves the
                    // page oldest-first at the top. Fetched [c, b, a] becomes [a, b, c,
                    // ...existing].
                    mMsgList.add(0, msg);
                }
                if (msgList.size() > 0) {
                    checkSendingImgMsg();
                    // mOffset becomes the size of the page just loaded, and getView uses it to
                    // place the top page boundary. A last page of 5 puts forced time labels at
                    // positions 0, 5, 23 and 41.
                    mOffset = msgList.size();
                    mHasLastPage = true;
                } else {
                    mOffset = 0;
                    mHasLastPage = false;
                }
                // Re-syncs every message in the list, not only the new page. For rows that already
                // have a record, only receiveType "2" or "3" writes an update.
                for (int i = 0; i < mMsgList.size(); i++) {
                    changeMessageType(mMsgList.get(i));
                }

                notifyDataSetChanged();
            }
        }
    }

    public boolean isHasLastPage() {
        return mHasLastPage;
    }

    public int getOffset() {
        return mOffset;
    }

    /**
     * Adds the size of the most recently loaded page (mOffset) to mStart.
     */
    public void refreshStartPosition() {
        mStart += mOffset;
    }

    //递增开始位置。
    private void incrementStartPosition() {
        mStart++;
    }

    /**
     * Scans the whole list for image messages still in the created state that are not yet queued,
     * and appends them in list order. It starts a send only if the queue was empty on entry;
     * otherwise the running callback chain reaches the new entries.
     */
    private void checkSendingImgMsg() {
        boolean wasEmpty = mMsgQueue.isEmpty();
        for (Message msg : mMsgList) {

            //只有已创建未发送的图片消息才加入队列
            if (msg.getStatus() == MessageStatus.created && msg.getContentType() == ContentType.image && !mMsgQueue.contains(msg)) {

                mMsgQueue.offer(msg);
            }
        }
        if (wasEmpty && mMsgQueue.size() > 0) {
            //查询队头但不删除
            Message msg = mMsgQueue.element();
            if (mConv.getType() == ConversationType.single) {

                sendNextImgMsg(msg);
            } else {
                sendNextImgMsg(msg);
            }
            notifyDataSetChanged();

        }
    }

    /**
     * Appends an outgoing message, counts it in mStart, queues it and sends it if the queue was empty. A null
     * msg adds nothing but still sends the current head if the queue is not empty.
     */
    public void setSendMsgs(Message msg) {
        if (msg != null) {
            mMsgList.add(msg);
            incrementStartPosition();
            mMsgQueue.offer(msg);
        }
        Log.e("mMsgQue",mMsgQueue.size()+"--"+mConv.getType());
        // Sends the head when msg is null, or when this message is the only entry, meaning the
        // queue was empty before. For example, adding A to an empty queue sends A at once. Adding
        // B while A is still queued gives size 2, so nothing is sent here, and A's callback later
        // removes A and sends B.
        if (mMsgQueue.size() > 0 && (msg == null || mMsgQueue.size() == 1)) {
            Message msg1 = mMsgQueue.element();
            if (mConv.getType() == ConversationType.single) {
                UserInfo info = (UserInfo) msg1.getTargetInfo();
                sendNextImgMsg(msg1);
            } else {
                sendNextImgMsg(msg1);
            }
            notifyDataSetChanged();
        }
    }

/**
 * 发送队列中的消息，并需要接收方的已读回执；
 * 发送完成后移出队列，再发送下一条
 */
    private void sendNextImgMsg(Message msg) {
        MessageSendingOptions option1 = new MessageSendingOptions();
        option1.setNeedReadReceipt(true);

        // The callback runs on success and on failure alike, and it removes the head either way,
        // so the queue does not retry a failed message. Because it polls without checking
        // identity, msg must be the current head of mMsgQueue.
        msg.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                Log.e("gotResult",responseCode  +"--"+ responseMessage);
                //移除队头已发送的消息
                mMsgQueue.poll();
                if (!mMsgQueue.isEmpty()) {
                    sendNextImgMsg(mMsgQueue.element());
                }
                notifyDataSetChanged();
            }
        });
        // Every message sent through the queue asks the recipient for a read receipt.
        JMessageClient.sendMessage(msg, option1);
    }

    /**
     * Appends a message to the end, counts it in mStart and syncs its custom status. Unlike
     * setSendMsgs, it neither queues nor sends the message.
     */
    public void addMsgToList(Message msg) {
        if (msg != null) {
            mMsgList.add(msg);
            msg.getContent();
            incrementStartPosition();
            changeAlreadyMessageType(msg);
            notifyDataSetChanged();
        }
    }


    /**
     * Mirrors a custom message's receiveType into SQLite. Transfer type "1" uses userMoneyRecordId
     * as the key; type "2" uses maintenanceCouponBaseId concatenated with transTime. A missing
     * record is inserted with status 0, 1 or 2 for receiveType "1", "2" or "3", and status-0 keys
     * are added to moneyList. An existing record is updated only for "2" or "3", so this method
     * never sets a stored status back to 0. Other transfer types are ignored.
     */
    public void changeMessageType(Message msg){
        if (msg.getContentType().equals(ContentType.custom)) {

            //得到json字符串
            String content =  msg.getContent().toJson();
            // Gson leaves fields absent from the JSON as null, and the comparisons below put the
            // constant first, so a null transfer or receive type simply matches no branch.
            CustomBean customBean = gson.fromJson(content, CustomBean.class);
            String receiveType = customBean.getReceiveType();

            if("1".equals(customBean.getTransfType())){
                CustomNewBean information = SQLiteUtils.getInstance().selectCustomBean(customBean.getUserMoneyRecordId());
                if(information == null){
                    if("1".equals(receiveType)){
                        SQLiteUtils.getInstance().addContacts(new CustomNewBean(customBean.getUserMoneyRecordId(), 0));
                        moneyList.add(customBean.getUserMoneyRecordId());
                    }else if("2".equals(receiveType)){
                        SQLiteUtils.getInstance().addContacts(new CustomNewBean(customBean.getUserMoneyRecordId(), 1));

                    }else if("3".equals(receiveType)){
                        SQLiteUtils.getInstance().addContacts(new CustomNewBean(customBean.getUserMoneyRecordId(), 2));

                    }


                }else{
                    if("2".equals(receiveType)){
                        SQLiteUtils.getInstance().updateContacts(new CustomNewBean(customBean.getUserMoneyRecordId(), 1));
                    }else if("3".equals(receiveType)){
                        SQLiteUtils.getInstance().updateContacts(new CustomNewBean(customBean.getUserMoneyRecordId(), 2));
                    }

                }

            }else if("2".equals(customBean.getTransfType())){
                // The key is plain string concatenation; for example, base id "12" and transTime
                // "345" give the key "12345".
                CustomNewBean information = SQLiteUtils.getInstance().selectCustomBean(customBean.getMaintenanceCouponBaseId()+customBean.getTransTime());

                Log.e("SSSS","保养劵："+customBean.getMaintenanceCouponBaseId()+customBean.getTransTime());
                if(information == null){

                    if("1".equals(receiveType)){
                        SQLiteUtils.getInstance().addContacts(new CustomNewBean(customBean.getMaintenanceCouponBaseId()+customBean.getTransTime(), 0));
                        moneyList.add(customBean.getMaintenanceCouponBaseId()+customBean.getTransTime());
                    }else if("2".equals(receiveType)){
                        SQLiteUtils.getInstance().addContacts(new CustomNewBean(customBean.getMaintenanceCouponBaseId()+customBean.getTransTime(), 1));

                    }else if("3".equals(receiveType)){
                        SQLiteUtils.getInstance().addContacts(new CustomNewBean(customBean.getMaintenanceCouponBaseId()+customBean.getTransTime(), 2));
                    }


                }else{

                    if("2".equals(receiveType)){
                        SQLiteUtils.getInstance().updateContacts(new CustomNewBean(customBean.getMaintenanceCouponBaseId()+customBean.getTransTime(), 1));
                    }else if("3".equals(receiveType)){
                        SQLiteUtils.getInstance().updateContacts(new CustomNewBean(customBean.getMaintenanceCouponBaseId()+customBean.getTransTime(), 2));
                    }

                }

            }

        }
    }

    /**
     * Behaves like changeMessageType for transfer type "1". For type "2", a missing record is
     * always inserted with status 0 and added to moneyList whatever receiveType says, while an
     * existing record is updated to 1 or 2 for receiveType "2" or "3".
     */
    public void changeAlreadyMessageType(Message msg){
        if (msg.getContentType().equals(ContentType.custom)) {

            //得到json字符串
            String content =  msg.getContent().toJson();
            CustomBean customBean = gson.fromJson(content, CustomBean.class);
            String receiveType = customBean.getReceiveType();

            if("1".equals(customBean.getTransfType())){
                CustomNewBean information = SQLiteUtils.getInstance().selectCustomBean(customBean.getUserMoneyRecordId());
                if(information == null){
                    if("1".equals(receiveType)){
                        SQLiteUtils.getInstance().addContacts(new CustomNewBean(customBean.getUserMoneyRecordId(), 0));
                        moneyList.add(customBean.getUserMoneyRecordId());
                    }else if("2".equals(receiveType)){
                        SQLiteUtils.getInstance().addContacts(new CustomNewBean(customBean.getUserMoneyRecordId(), 1));

                    }else if("3".equals(receiveType)){
                        SQLiteUtils.getInstance().addContacts(new CustomNewBean(customBean.getUserMoneyRecordId(), 2));

                    }


                }else{
                    if("2".equals(receiveType)){
                        SQLiteUtils.getInstance().updateContacts(new CustomNewBean(customBean.getUserMoneyRecordId(), 1));
                    }else if("3".equals(receiveType)){
                        SQLiteUtils.getInstance().updateContacts(new CustomNewBean(customBean.getUserMoneyRecordId(), 2));
                    }

                }

            }else if("2".equals(customBean.getTransfType())){
                CustomNewBean information = SQLiteUtils.getInstance().selectCustomBean(customBean.getMaintenanceCouponBaseId()+customBean.getTransTime());
                if(information == null){

                    SQLiteUtils.getInstance().addContacts(new CustomNewBean(customBean.getMaintenanceCouponBaseId()+customBean.getTransTime(), 0));
                    moneyList.add(customBean.getMaintenanceCouponBaseId()+customBean.getTransTime());

                }else{

                    if("2".equals(receiveType)){
                        SQLiteUtils.getInstance().updateContacts(new CustomNewBean(customBean.getMaintenanceCouponBaseId()+customBean.getTransTime(), 1));
                    }else if("3".equals(receiveType)){
                        SQLiteUtils.getInstance().updateContacts(new CustomNewBean(customBean.getMaintenanceCouponBaseId()+customBean.getTransTime(), 2));
                    }else if("2".equals(receiveType)){
                        SQLiteUtils.getInstance().updateContacts(new CustomNewBean(customBean.getMaintenanceCouponBaseId()+customBean.getTransTime(), 1));
                    }else if("3".equals(receiveType)){
                        SQLiteUtils.getInstance().updateContacts(new CustomNewBean(customBean.getMaintenanceCouponBaseId()+customBean.getTransTime(), 2));
                    }

                }

            }

        }
    }


    /**
     * Appends in the given order without changing mStart, then syncs each message's status;
     * ArrayList.addAll throws on a null list.
     */
    public void addMsgListToList(List<Message> msgList) {
        mMsgList.addAll(msgList);
        for (Message msg : msgList) {
            changeAlreadyMessageType(msg);
        }
        notifyDataSetChanged();
    }

    /**
     * The message is shown at once but counted in mStart only after its send completes with status
     * 0; a failure code goes to HandleResponseCode instead. This method only sets the callback and
     * does not start a send.
     */
    public void addMsgFromReceiptToList(Message msg) {
        if (msg == null) {
            return;
        }
        mMsgList.add(msg);
        changeAlreadyMessageType(msg);
        msg.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
                Log.e("gotResult",status  +"--"+ desc);

                if (status == 0) {
                    incrementStartPosition();
                } else {
                    HandleResponseCode.onHandle(mContext, status, false);
                }
            }
        });

        notifyDataSetChanged();
    }

    /**
     * Replaces a retracted message by removing every entry whose server message id equals msg's
     * and inserting msg at the index of the last match. With ids [5, 7, 9], retracting 7 removes
     * index 1 and puts msg back at index 1. If nothing matches, retractIndex stays 0 and msg is
     * inserted at the top.
     */
    public void delMsgRetract(Message msg) {
        this.forDel = new ArrayList<Message>();
        retractIndex = 0;
        if (msg != null) {

            for (Message msg1 : mMsgList) {
                if(msg.getServerMessageId().equals(msg1.getServerMessageId())){
                    retractIndex = mMsgList.indexOf(msg1);
                    forDel.add(msg1);
                }
            }
            mMsgList.removeAll(forDel);
            mMsgList.add(retractIndex,msg);

            notifyDataSetChanged();
        } else {

            ToastUtils.showMessage("消息撤回失败~");
            }
    }


    /**
     * Returns the newest message, or null when the list is empty.
     */
    public Message getLastMsg() {
        if(mMsgList.size()>0){
            return mMsgList.get(mMsgList.size() - 1);
        }else{
            return null;
        }
    }

    public Message getMessage(int position) {
        return mMsgList.get(position);
    }

    /**
     * Matches on the local id (getId), not the server id, and collects the matches into the shared
     * del list before removing them.
     */
    public void removeMessage(Message msg) {
        for (Message msg1 : mMsgList) {
            if (msg1.getId() == msg.getId()) {
                this.del.add(msg1);
            }
        }
        mMsgList.removeAll(del);
        notifyDataSetChanged();
    }


    public int getCount() {
        Log.e("getCount" ,mMsgList.size()+"  ");
        return mMsgList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * ListView requires every id from getItemViewType to lie between 0 and this count minus 1. The
     * largest id returned is 20, so the count of 24 covers the gaps in the numbering.
     */
    public int getViewTypeCount() {
        return 24;
    }


/**
 * 根据消息类型和消息方向返回不同的条目类型
 */
    @Override
    public int getItemViewType(int position) {
        Message msg = mMsgList.get(position);
        Log.e("getItemViewType",msg.getContentType()+"--"+msg.getDirect());

        switch (msg.getContentType()) {


            case  eventNotification:
            case prompt:
                return TYPE_GROUP_CHANGE;
            case text:
                return msg.getDirect() == MessageDirect.send ? TYPE_SEND_TXT
                        : TYPE_RECEIVE_TXT;
            case image:
                return msg.getDirect() == MessageDirect.send ? TYPE_SEND_IMAGE
                        : TYPE_RECEIVER_IMAGE;
            case voice:
                return msg.getDirect() == MessageDirect.send ? TYPE_SEND_VOICE
                        : TYPE_RECEIVE_VOICE;
            case location:
                return msg.getDirect() == MessageDirect.send ? TYPE_SEND_LOCATION
                        : TYPE_RECEIVE_LOCATION;
            // A file message with a non-empty "video" string extra is shown as a video row; any
            // other file gets the file ids.
            case file:
                String extra = msg.getContent().getStringExtra("video");
                Log.e("extra",extra+"-");
                if (!TextUtils.isEmpty(extra)) {
                    Log.e("extrayes",msg.getDirect()+"-");
                    return msg.getDirect() == MessageDirect.send ? TYPE_SEND_VIDEO
                            : TYPE_RECEIVE_VIDEO;
                } else {
                    return msg.getDirect() == MessageDirect.send ? TYPE_SEND_FILE
                            : TYPE_RECEIVE_FILE;
                }
            case video:
                return msg.getDirect() == MessageDirect.send? TYPE_SEND_VIDEO
                        : TYPE_RECEIVE_VIDEO;
            // Custom messages and any other content type not listed above fall into the remain
            // ids, 14 for send and 15 for receive.
            default:
                return msg.getDirect() == MessageDirect.send ? TYPE_SEND_REMAIN
                        : TYPE_RECEIVE_REMAIN;

        }
    }


/**
 * 根据消息的contentType和条目类型创建视图
 */
    @SuppressWarnings("ResourceType")
    private View createViewByType(Message msg, int position) {
        Log.e("SSSSS",msg.getContentType()+"---");
        switch (msg.getContentType()) {
            case text:
                if(getItemViewType(position) == TYPE_SEND_TXT){

                    return mInflater.inflate(R.layout.chat_item_text,
                    null);
                }else{

                    return mInflater.inflate(R.layout.chat_item_receive_text,
                            null);
                }
            case image:
                return getItemViewType(position) == TYPE_SEND_IMAGE?

                        mInflater.inflate(R.layout.chat_item_send_image,
                                null):mInflater.inflate(R.layout.chat_item_receive_image,
                                null);
            case voice:
                return getItemViewType(position) == TYPE_SEND_VOICE?
                        mInflater.inflate(R.layout.chat_send_voice,
                                null):mInflater.inflate(R.layout.chat_receive_voice,
                                null);

            case file:
                String extra = msg.getContent().getStringExtra("video");
                if (!TextUtils.isEmpty(extra)) {
                    return getItemViewType(position) == TYPE_SEND_VIDEO?
                            mInflater.inflate(R.layout.chat_item_send_video,
                                    null):mInflater.inflate(R.layout.chat_item_receive_video,
                                    null);
                } else {
                    // File messages without the video extra also inflate the video layouts;
                    // getView binds nothing further for the file content type.
                    return getItemViewType(position) == TYPE_SEND_FILE?

                            mInflater.inflate(R.layout.chat_item_send_video,
                            null):mInflater.inflate(R.layout.chat_item_receive_video,
                            null);
                }
            case video:
                return getItemViewType(position) == TYPE_SEND_VIDEO?
                mInflater.inflate(R.layout.chat_item_send_video,
                                null):mInflater.inflate(R.layout.chat_item_receive_video,
                                null);

            case location:
                return msg.getDirect() == MessageDirect.send ? mInflater.inflate(R.layout.jmui_chat_item_send_location, null)
                        : mInflater.inflate(R.layout.jmui_chat_item_receive_location, null);

            case prompt:
            case eventNotification:
                return mInflater.inflate(R.layout.chat_item_status_change, null);
            default:
                //自定义消息
                return getItemViewType(position) == TYPE_SEND_REMAIN?
                                mInflater.inflate(R.layout.chat_item_send_remain, null):
                        mInflater.inflate(R.layout.chat_item_receive_remain, null);
        }
    }

    @Override
    public Message getItem(int position) {
        return mMsgList.get(position);
    }


    /**
     * Empties the list and resets mStart; the send queue, mOffset and mHasLastPage are left
     * unchanged.
     */
    public void clearMsgList() {
        mMsgList.clear();
        mStart = 0;
        notifyDataSetChanged();
    }

    /**
     * Binds one row. It marks a received unread message as read, builds or reuses the holder, and
     * sets the time label. It then loads the sender's avatar and binds the content by type, mostly
     * through the controller; custom transfer rows are laid out here.
     */
    @RequiresApi(api = 16)
    public View getView(final int position, View convertView, final ViewGroup parent) {


        final Message msg =   mMsgList.get(position);

        for (int i = 0; i <mMsgList.size() ; i++) {
        }

        // The read call is issued every time an unread received row binds, until haveRead reports
        // true; the callback result is ignored.
        if (msg.getDirect() == MessageDirect.receive && !msg.haveRead() && !isChatRoom) {
            msg.setHaveRead(new BasicCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage) {

                }
            });
        }
        final UserInfo fromUser = msg.getFromUser();
        // A new holder is filled only with the views for this message's content type, and the
        // other fields stay null. This works because a recycled convertView always comes from a
        // row of the same item view type.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = createViewByType(msg, position);
            // These common views are looked up for every layout, and findViewById returns null for
            // any id the inflated layout lacks.
            holder.msgTime = (TextView) convertView.findViewById(R.id.tv_send_time);
            holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
            holder.tv_receive = (TextView) convertView.findViewById(R.id.tv_receive);
            holder.picture = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.progressTv = (TextView) convertView.findViewById(R.id.tv_progress);
            holder.headIcon = (ImageView) convertView.findViewById(R.id.iv_user_header);
            holder.rl_custom = (RelativeLayout) convertView.findViewById(R.id.rl_custom);
            switch (msg.getContentType()) {

                case text:
                    holder.resend = (ImageView) convertView.findViewById(R.id.iv_send_fail);
                    holder.sendingIv = (ImageView) convertView.findViewById(R.id.iv_send_loading);
                    holder.txtContent = (TextView) convertView.findViewById(R.id.tv_content);
                    holder.sendingIv = (ImageView) convertView.findViewById(R.id.iv_send_loading);
                    break;
                case image:
                    holder.resend = (ImageView) convertView.findViewById(R.id.iv_send_fail);
                    holder.sendingIv = (ImageView) convertView.findViewById(R.id.iv_send_loading);
                    holder.txtContent = (TextView) convertView.findViewById(R.id.tv_content);
                    holder.picture = (ImageView) convertView.findViewById(R.id.iv_image);
                    break;
                case voice:
                    holder.txtContent = (TextView) convertView.findViewById(R.id.tv_content);
                    holder.sendingIv = (ImageView) convertView.findViewById(R.id.iv_send_loading);
                    holder.resend = (ImageView) convertView.findViewById(R.id.iv_send_fail);
                    holder.record_play = (ImageView) convertView.findViewById(R.id.record_play);
                    holder.view_point = convertView.findViewById(R.id.view_point);
                    break;
                case video:
                    holder.resend = (ImageView) convertView.findViewById(R.id.iv_send_fail);
                    holder.sendingIv = (ImageView) convertView.findViewById(R.id.iv_send_loading);
                    holder.txtContent = (TextView) convertView.findViewById(R.id.tv_content);
                    holder.picture = (ImageView) convertView.findViewById(R.id.iv_image);
                    holder.videoPlay = (ImageView) convertView.findViewById(R.id.message_item_video_play);
                    holder.video_progress = (DownLoadVideoProgressBarItem)convertView.findViewById(R.id.video_progress);
                    break;

                case location:
                    holder.txtContent = (TextView) convertView.findViewById(R.id.tv_context);
                    holder.picture = (ImageView) convertView.findViewById(R.id.iv_image);
                    holder.resend = (ImageView) convertView.findViewById(R.id.iv_send_fail);
                    holder.sendingIv = (ImageView) convertView.findViewById(R.id.iv_send_loading);
                    holder.txtContentDetail = (TextView) convertView.findViewById(R.id.tv_context_detail);
                    break;

                case prompt:
                    holder.tv_status_change = (TextView) convertView.findViewById(R.id.tv_status_change);
                    break;

                case eventNotification:
                    break;
                default:
                    //余额转让或者保养劵转让

                    holder.txtContent = (TextView) convertView.findViewById(R.id.tv_content);
                    holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                    holder.tv_receive = (TextView) convertView.findViewById(R.id.tv_receive);
                    holder.tv_already = (TextView) convertView.findViewById(R.id.tv_already);
                    holder.rl_remain = (LinearLayout) convertView.findViewById(R.id.rl_remain);
                    holder.il_custom = (RelativeLayout) convertView.findViewById(R.id.il_custom);
                    holder.tv_publish_name = (TextView) convertView.findViewById(R.id.tv_publish_name);
                    holder.tv_publish_context = (TextView) convertView.findViewById(R.id.tv_publish_context);
                    holder.img_publish = (ImageView) convertView.findViewById(R.id.img_publish);
                    holder.tv_publish_tip = (TextView) convertView.findViewById(R.id.tv_publish_tip);
                    holder.iv_publish_header = (ImageView) convertView.findViewById(R.id.iv_publish_header);
                    holder.rl_remain = (LinearLayout) convertView.findViewById(R.id.rl_remain);
                    holder.rl_custom_item = (RelativeLayout) convertView.findViewById(R.id.rl_custom_item);
                    break;
            }
            // The tag lets a recycled convertView return its holder without repeating the
            // findViewById calls.
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

/**
 * 消息发送时间的显示：每页第一条显示时间，
 * 其余的与前一条消息相隔超过5分钟才显示
 */
        long msgTime = msg.getCreateTime();
        Log.e("nofate",new TimeFormat(mContext, msgTime).getDetailTime()+" "+mOffset);
        // When mOffset is 18 (the first page, or a pull-down that returned a full page), labels
        // are forced at positions 0, 18, 36 and so on. Otherwise mOffset is the size of the short
        // top page, and labels are forced at 0, mOffset, mOffset + 18 and so on; with mOffset 5
        // that gives 0, 5, 23 and 41. Between boundaries the 5-minute rule decides.
        if (mOffset == PAGE_MESSAGE_COUNT){

            if(position == 0 ||position%PAGE_MESSAGE_COUNT == 0){
                TimeFormat tf = new TimeFormat(mContext, msgTime);
                holder.msgTime.setText( tf.getDetailTime());
                holder.msgTime.setVisibility(View.VISIBLE);
            }else {
                // Creation times are in milliseconds, so the threshold 1000*60*5 equals 300000. A
                // message 5 min 1 s after the previous one gets a label, and one 4 min 59 s after
                // it does not.
                if(msgTime-mMsgList.get(position-1).getCreateTime()>1000*60*5){
                    TimeFormat tf = new TimeFormat(mContext, msgTime);
                    if (holder.msgTime != null) {
                        holder.msgTime.setText(tf.getDetailTime());
                        holder.msgTime.setVisibility(View.VISIBLE);
                    }
                }else{
                    holder.msgTime.setVisibility(View.GONE);
                }
            }
        }else {
            if (position == 0 || position == mOffset || (position-mOffset)%PAGE_MESSAGE_COUNT == 0) {
                TimeFormat tf = new TimeFormat(mContext, msgTime);
                holder.msgTime.setText(tf.getDetailTime());
                holder.msgTime.setVisibility(View.VISIBLE);
            }else {
                if (msgTime-mMsgList.get(position-1).getCreateTime()>1000*60*5){
                    TimeFormat tf = new TimeFormat(mContext, msgTime);
                    holder.msgTime.setText(tf.getDetailTime());
                    holder.msgTime.setVisibility(View.VISIBLE);
                }else {
                    holder.msgTime.setVisibility(View.GONE);
                }
            }
        }

    /*设置用户头像
    * */
        if (holder.headIcon != null){
            // The avatar loads asynchronously into the ImageView captured below. On success Glide
            // draws the in-memory bitmap with a rounded transform of 4 and disk caching turned
            // off.
            if (fromUser != null && !TextUtils.isEmpty(fromUser.getAvatar())){

                final ImageView headIcon = holder.headIcon;
                fromUser.getAvatarBitmap(new GetAvatarBitmapCallback() {
                    @Override
                    public void gotResult(int i, String s, Bitmap bitmap) {
                        Log.e("goResult",i+" "+s+" "+(bitmap != null ? bitmap.getWidth() + " " + bitmap.getHeight() : "null"));

                        if (i ==0) {
                            Glide.with(mContext)
                                    .asBitmap()
                                    .load(bitmap)//注意这里，传Bitmap对象，而非url
                                    .apply(new RequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .transform(new GlideRoundTransform(mContext,4)))
                                    .into(headIcon);

                        }else {

                            Log.e("gotResult", "noheader"+msg.getDirect());

                            // When the avatar fetch fails for an outgoing message, false is stored
                            // under Constent.CHAT_USER_HEADER in shared preferences; received
                            // messages only get the default image.
                            if (msg.getDirect() == MessageDirect.send){

                                //记录用户没有头像
                                SharedPreferencesHelper.getInstance().saveData(Constent.CHAT_USER_HEADER, false);
                            }
                            headIcon.setImageResource(R.mipmap.iv_chat_default);
                        }
                    }
                });
            }else {
                //默认的用户头像
                holder.headIcon.setImageResource(R.mipmap.iv_chat_default);
            }

            //点击对方的头像进入用户详情
            holder.headIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intenNew = new Intent(mContext,ChatUserActivity.class);

                    // Tapping the avatar of an outgoing message does nothing. For a received
                    // message, publishName and the sender's user name are passed to
                    // ChatUserActivity.
                    if (msg.getDirect() == MessageDirect.send) {
                    }else {
                        intenNew.putExtra("publishName",publishName);
                        intenNew.putExtra("userName",fromUser.getUserName());
                            Log.e("SSSS","传递的用户名："+fromUser.getUserName());
                            mContext.startActivity(intenNew);
                        }
                    }
             });
            // Stores the position under the R.id.glide_image key, which ContentLongClickListener
            // reads when a view's plain tag is not an Integer.
            holder.headIcon.setTag(R.id.glide_image,position);
        }

        switch (msg.getContentType()) {
            case text:
                holder.txtContent.setVisibility(View.VISIBLE);
                mController.handleTextMsg(msg, holder, position);
                break;
            case image:
                mController.handleImgMsg(msg, holder, position,iOnClickChatImage);
                break;
            case voice:
                mController.handleVoice(msg, holder, position);
                break;
            // Nothing content-specific is bound for file messages.
            case file:
                break;
            case video:
                // The cast depends on getItemViewType and createViewByType having routed only
                // video content to this case; the controller receives the content's type as a
                // string.
                final VideoContent videoContent = (VideoContent) msg.getContent();
                mController.handleVideo(msg, holder, position,videoContent.getContentType()+"");
                break;

            case location:
                final LocationContent locationContent = (LocationContent) msg.getContent();
                mController.handleLocationMsg(msg, holder, position);
                break;

            case prompt:
                mController.handlePromptMsg(msg, holder);
                break;

            case eventNotification:
                break;

            default:
                // The custom branch parses the message JSON again with gson.
                currentMessage = msg;

                String content =  msg.getContent().toJson();
                CustomBean customBean = gson.fromJson(content, CustomBean.class);
                String transfType = customBean.getTransfType();
                customBean.getReceiveType();

                long smsCreatTime = msg.getCreateTime();
                // Formats the creation time as yyyy-MM-dd HH:mm:ss in the device's default time
                // zone; it is passed to ReceiveActivity as creatTime.
                SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(smsCreatTime);
                final String format = sdf3.format(date);

                // Transfer type "3" hides the transfer card, shows il_custom and forces the time
                // label visible, then leaves the rest to handleCustomMsg.
                if("3".equals(transfType)){

                    holder.rl_remain.setVisibility(View.GONE);
                    holder.il_custom.setVisibility(View.VISIBLE);
                    holder.msgTime.setVisibility(View.VISIBLE);
                    mController.handleCustomMsg(msg, holder, position, transfType);
                }else if("1".equals(transfType) || "2".equals(transfType)){

                    holder.rl_remain.setVisibility(View.VISIBLE);
                    holder.il_custom.setVisibility(View.GONE);
                    //余额   还是保养券
                    if("1".equals(transfType)){

                        holder.tv_info.setBackground(ContextCompat.getDrawable(mContext, R.drawable.remain_top));
                        holder.tv_receive.setText("余额转让");
                        holder.tv_info.setPadding(ScreenUtils.dipToPx(17, mContext),ScreenUtils.dipToPx(12, mContext),0,0);
                        // Builds text such as "￥12.5": style money_one covers only the first
                        // character, the currency sign, and money_two covers the rest.
                        SpannableString titleInfo = new SpannableString("￥"+customBean.getTransfMoney());
                        titleInfo.setSpan(new TextAppearanceSpan(mContext,R.style.money_one),0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        titleInfo.setSpan(new TextAppearanceSpan(mContext,R.style.money_two),1,titleInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.tv_info.setText(titleInfo, TextView.BufferType.SPANNABLE);
                        final String userMoneyRecordId = customBean.getUserMoneyRecordId();
                        // The same userMoneyRecordId key that changeMessageType writes, so the
                        // controller can find this message's stored status.
                        mController.checkCustom(msg,userMoneyRecordId,holder);
                    }else{
                        //保养劵
                        Log.e("baoyangquan",customBean.toString()+"--");
                        holder.tv_receive.setText("保养劵转让");
                        holder.tv_info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        holder.tv_info.setBackground(ContextCompat.getDrawable(mContext, R.drawable.prefer_top));
                        holder.tv_info.setPadding(ScreenUtils.dipToPx(17, mContext),ScreenUtils.dipToPx(20, mContext),ScreenUtils.dipToPx(10, mContext),0);
                        String str = customBean.getTransfContent();
                        Log.e("transfContent--",str+"-");
                            if (str.contains("保养劵")) {
                                holder.tv_info.setText(customBean.getTransfContent());
                            }else{
                                holder.tv_info.setText(""+customBean.getTransfContent());
                            }

                        final String maintenanceCouponBaseId = customBean.getMaintenanceCouponBaseId();
                        // The coupon key is the base id plus transTime, matching the key that the
                        // status-sync methods write.
                        mController.checkMainCustom(msg,maintenanceCouponBaseId+customBean.getTransTime(),holder);


                    }

                }else if("4".equals(transfType)){

                // Transfer type "4" is bound entirely by checkRedPaper, which receives the amount
                // and the position.
                mController.checkRedPaper(msg, holder, customBean.getTransfMoney(), position);
                }
                else{

                    // Any other transfer type hides the custom item container.
                    holder.rl_custom_item.setVisibility(View.GONE);

                }

                
                // The click listener is attached wherever the layout has rl_remain, including rows
                // where the branch above hid it.
                if(holder.rl_remain != null){
                    holder.rl_remain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens ReceiveActivity for result with request code 300; isGet is
                            // true for outgoing custom rows. The stored status is mapped back to a
                            // receiveType (0 to "1", 1 to "2", anything else to "3"), which is the
                            // reverse of the sync methods' mapping. If no record exists for the
                            // key, the click returns without starting the activity.
                            Intent intent = new Intent(mActivity,ReceiveActivity.class);
                            intent.putExtra("transfType",transfType);
                            intent.putExtra("creatTime",format);
                            intent.putExtra("isGet",getItemViewType(position) == TYPE_SEND_REMAIN);

                            intent.putExtra("messageType",customBean.getMessageType());
                            intent.putExtra("msgId",msg.getId());
                            intent.putExtra("msgServiceId",msg.getServerMessageId());


                            if("1".equals(transfType)){

                                intent.putExtra("transfMoney",""+customBean.getTransfMoney());
                                intent.putExtra("userMoneyRecordId",customBean.getUserMoneyRecordId());


                                CustomNewBean information = SQLiteUtils.getInstance().selectCustomBean(customBean.getUserMoneyRecordId());
                                if(information == null){
                                    return;
                                }
                                int status = information.getStatus();
                                if(status == 0){
                                    intent.putExtra("receiveType","1");
                                }else if(status == 1){
                                    intent.putExtra("receiveType","2");
                                }else{
                                    intent.putExtra("receiveType","3");
                                }


                            }else{
                                // Every transfType other than "1" takes this coupon path, which is
                                // keyed by base id plus transTime.
                                intent.putExtra("transfContent",""+customBean.getTransfContent());
                                intent.putExtra("maintenanceCouponBaseId",customBean.getMaintenanceCouponBaseId());
                                intent.putExtra("toCarOwnerUserId",customBean.getToCarOwnerUserId());
                                intent.putExtra("transTime",customBean.getTransTime());

                                CustomNewBean information = SQLiteUtils.getInstance().selectCustomBean(customBean.getMaintenanceCouponBaseId()+customBean.getTransTime());
                                if(customBean == null){

                                    return;
                                }

                                if(information == null){

                                    return;
                                }
                                int status = information.getStatus();

                                if(status == 0){
                                    intent.putExtra("receiveType","1");
                                }else if(status == 1){
                                    intent.putExtra("receiveType","2");
                                }else{
                                    intent.putExtra("receiveType","3");
                                }

                            }

                            mActivity.startActivityForResult(intent,300);
                        }
                    });
                }

                break;
        }

        return convertView;
    }

    /**
     * Sets the unreceipt count on each message whose server id equals msgId. The list is not
     * refreshed here, so the new count appears on the next notifyDataSetChanged.
     */
    public void setUpdateReceiptCount(long msgId, int count) {
        for (Message msg : mMsgList) {
            if (msg.getServerMessageId() == msgId) {
                msg.setUnreceiptCnt(count);
            }
        }
    }

    /**
     * 长按监听，根据tag取得条目位置
     */
    public abstract static class ContentLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            Log.e("onLongClick",v.getTag()+" ---");
                if(v.getTag() !=null){

                    if (v.getTag() instanceof Integer) {
                            onContentLongClick((Integer) v.getTag(), v);
                   }
                    else{
                        onContentLongClick((Integer) v.getTag(R.id.glide_image), v);
                    }

                }else{

                    ToastUtils.showMessage("消息异常，暂不能发送");
                }

            return true;
        }

        public abstract void onContentLongClick(int position, View view);
    }

    public Message getCurrentMessage() {
        return currentMessage;
    }

    /**
     * getView fills it per content type, and fields the row's layout does not use stay null. It is
     * passed into the ChatItemController handlers and into the resend methods.
     */
    public static class ViewHolder {
        public TextView msgTime;
        public TextView txtContent;
        public TextView tv_info;
        public TextView tv_receive;
        public TextView tv_already;
        public TextView txtContentDetail;
        public TextView groupChange;
        public ImageView resend;
        public ImageView sendingIv;
        public ImageView readStatus;
        public ImageView headIcon;
        public RelativeLayout rl_custom;
        public LinearLayout rl_remain;

        public TextView text_receipt;

        public ImageView picture;
        public TextView progressTv;
        public TextView tv_status_change;
        public RelativeLayout il_custom;
        public RelativeLayout rl_custom_item;

        public TextView tv_publish_name;
        public TextView tv_publish_context;
        public ImageView img_publish;
        public TextView tv_publish_tip;
        public ImageView iv_publish_header;


        public ImageView videoPlay;
        public ImageView record_play;
        public  DownLoadVideoProgressBarItem video_progress;
        public View view_point;


    }


    /**
     * 显示重新发送的对话框
     */
    public void showResendDialog(final ViewHolder holder, final Message msg) {
        // Only text, voice and image messages are resent; for other types the confirm button just
        // closes the dialog.
        View.OnClickListener listener = new View.OnClickListener() {
            @RequiresApi(api = 11)
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.jmui_cancel_btn) {
                    mDialog.dismiss();
                } else {
                    mDialog.dismiss();
                    switch (msg.getContentType()) {

                        case text:
                            resendTextOrVoice(holder, msg);
                            break;
                        case voice:
                            resendTextOrVoice(holder, msg);
                            break;
                        case image:
                            resendImage(holder, msg);
                            break;
                    }
                }
            }
        };
        mDialog = DialogCreator.createResendDialog(mContext, listener);
        // The dialog width is 80% of the screen, so a 1080 px wide screen gives 864 px. mDialog is
        // replaced on every call.
        mDialog.getWindow().setLayout((int) (0.8 * mWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.show();
    }

    /**
     * 重新发送文本或语音消息
     */
    private void resendTextOrVoice(final ViewHolder holder, final Message msg) {
        // Shows the sending animation, replaces the message's send-complete callback so the row
        // resets when the send ends, and shows the resend icon again only for a non-zero status.
        holder.resend.setVisibility(View.GONE);
        holder.sendingIv.setVisibility(View.VISIBLE);
        holder.sendingIv.startAnimation(mController.mSendingAnim);
        msg.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
                holder.sendingIv.clearAnimation();
                holder.sendingIv.setVisibility(View.GONE);
                if (status != 0) {
                    holder.resend.setVisibility(View.VISIBLE);
                    HandleResponseCode.onHandle(mContext, status, false);
                }
            }
        });
        MessageSendingOptions option = new MessageSendingOptions();
        option.setNeedReadReceipt(true);
        JMessageClient.sendMessage(msg,option);
    }

    @RequiresApi(api = 11)
    private void resendImage(final ViewHolder holder, Message msg) {
        holder.sendingIv.setVisibility(View.VISIBLE);
        holder.sendingIv.startAnimation(mController.mSendingAnim);
        holder.picture.setAlpha(0.75f);
        holder.resend.setVisibility(View.GONE);
        holder.progressTv.setVisibility(View.VISIBLE);
        try {

            msg.setOnContentUploadProgressCallback(new ProgressUpdateCallback() {
                @Override
        public void onProgressUpdate(final double percent) {
                    //在主线程显示上传进度
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // percent is a fraction, and the int cast truncates, so 0.427 is shown as
                        // "42%".
                        String progress = (int) (percent * 100) + "%";
                        holder.progressTv.setText(progress);
                    }
                });

            }
    });
            if(!msg.isSendCompleteCallbackExists()){
                msg.setOnSendCompleteCallback(new BasicCallback() {
                    @RequiresApi(api = 11)
                    @Override
                    public void gotResult(int status, String desc) {

                        holder.sendingIv.clearAnimation();
                        holder.sendingIv.setVisibility(View.GONE);
                        holder.progressTv.setVisibility(View.GONE);
                        holder.picture.setAlpha(1f);
                        if (status != 0) {

                            HandleResponseCode.onHandle(mContext, status, false);
                            holder.resend.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            MessageSendingOptions option = new MessageSendingOptions();
            option.setNeedReadReceipt(true);
            JMessageClient.sendMessage(msg,option);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private GlideUtils glideUtils;

    /**
     * Handed to handleImgMsg for every image row, so image rows bound before setiOnClickChatImage
     * runs receive whatever value the field held at that time.
     */
    public  interface IOnClickChatImage{
        void iOnClickImage(int position,List<String> previewList,int itemPosition);
    }
    IOnClickChatImage iOnClickChatImage;


    public void setiOnClickChatImage(IOnClickChatImage iOnClickChatImage) {
        this.iOnClickChatImage = iOnClickChatImage;
    }

    /**
     * Forwards the post id to the registered iOntemClickPostDetail and does nothing when none is
     * set.
     */
    public void jumpFromChatToPostDetail( int postId){
        if (iOntemClickPostDetail != null) {
            iOntemClickPostDetail.chcekPostDetail(postId);
        }

    }
}

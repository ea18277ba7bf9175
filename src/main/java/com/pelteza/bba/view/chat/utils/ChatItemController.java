/*
 * Binds every kind of chat message (text, voice, image, location, video, prompt and custom
 * payloads) onto a row's ViewHolder for the chat list adapter. For each row the adapter calls one
 * handle or check method, which reads the message content and its send or receive status. That
 * method then sets the row's spinner, progress text and resend button to match, and attaches click
 * and long-click listeners. Clicks go through BtnOrTxtListener, which looks the message up in the
 * shared mMsgList by position and then opens a viewer, plays a voice clip or copies and opens a
 * video. A single MediaPlayer, mp, serves every voice row, so playback state (mPosition, mSetData,
 * autoPlay, mIndexList) is kept on the controller. A queue of pending media messages is sent one
 * at a time, and the next one goes out when the head's send completes.
 */
package com.pelteza.bba.view.chat.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.LocationContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VideoContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.ChatRoomInfo;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelteza.bba.R;
import com.pelteza.bba.app.DHApplication;
import com.pelteza.bba.utlis.BaseDialogUtil1;
import com.pelteza.bba.utlis.GlideManager.GlideRoundTransform;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.ScreenUtils;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.chat.adapter.ChattingListAdapter;
import com.pelteza.bba.view.chat.bean.CustomBean;
import com.pelteza.bba.view.chat.bean.CustomNewBean;
import com.pelteza.bba.view.chatlocation.ChatLocationActivity;
import com.pelteza.bba.view.chatpic.BrowserViewPagerActivity;
import com.pelteza.bba.view.postdetail.PostDetailActivity;
import com.pelteza.bba.view.receive.ReceiveActivity;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : ChatLisView中ChatContent中多种layout(例如: 发送的文字/语音等)的点击事件
 */

public class ChatItemController{

    /**
     * Id of the queued media message most recently handed to JMessageClient.sendMessage. The
     * send-complete callback in sendingImage pops mMsgQueue only when the head's id equals this
     * value, so a completion from any other message leaves the queue alone.
     */
    private int mSendMsgId;
    private ChattingListAdapter mAdapter;
    private Activity mContext;
    private Conversation mConv;
    /**
     * Set only for single-chat conversations. Several created-status branches use a non-null value
     * to choose between showing the resend button and showing the spinner.
     */
    private UserInfo mUserInfo;
    /**
     * The adapter's own message list. Every position passed to a handler or to BtnOrTxtListener
     * indexes into it, and sendingImage replaces entries in place after a send completes.
     */
    private List<Message> mMsgList;
    private GlideUtils glideUtils;
    VideoContent videoContent;
    private VideoContent videoContent1;
    private ChattingListAdapter.ContentLongClickListener mLongClickListener;
    private float mDensity;
    /**
     * One rotation animation shared by every row's sending indicator, so starting or clearing it
     * on one view acts on the same Animation object used by the others.
     */
    public Animation mSendingAnim;
    /**
     * Frame animation of the voice row that is playing or last played. It is stopped before
     * another row starts, so only the tapped row animates.
     */
    private AnimationDrawable mVoiceAnimation;
    /**
     * True after pauseVoice while mp still holds the paused clip. A second tap on the same
     * position then resumes with mp.start() instead of reloading. The completion listener sets it
     * back to false.
     */
    private boolean mSetData = false;
    /**
     * A single player shared by all voice rows; playVoice resets it and loads the new clip each
     * time.
     */
    public MediaPlayer mp = new MediaPlayer();
    /**
     * Position in mMsgList of the clip loaded into mp. It stays -1 until playVoice first runs.
     */
    private int mPosition = -1;
    /**
     * Descriptor taken from the stream opened on the voice file. It is handed to setDataSource,
     * and the stream is closed in playVoice's finally block.
     */
    private FileDescriptor mFD;
    private FileInputStream mFIS;
    private int postId;
    /**
     * Ascending positions of received voice messages that are still unread, collected while rows
     * bind. Auto-play walks this list from one entry to the next.
     */
    private List<Integer> mIndexList = new ArrayList<>();
    /**
     * Set when the user taps an unread received clip. While it is true, the end of each clip
     * schedules the next unread entry of mIndexList.
     */
    private boolean autoPlay = false;
    /**
     * Row position that starts playing when it is next bound while autoPlay is on. Becomes -1 once
     * the end of mIndexList is reached.
     */
    private int nextPlayPosition = 0;
    /**
     * Media messages waiting to be sent one at a time. The head is sent when its row binds with a
     * status not listed in the switch. Each send completion pops the head and sends the following
     * message.
     */
    private Queue<Message> mMsgQueue = new LinkedList<>();

    /**
     * Set by setAudioPlayByEarPhone. playVoice sends audio to the voice-call stream when it is
     * true and to the music stream otherwise.
     */
    private boolean mIsEarPhoneOn;
    String videoPath;
    RequestOptions myOptions;
    String thumbPath;
    private Map<Integer, UserInfo> mUserInfoMap = new HashMap<Integer, UserInfo>();
    private String thumPath;


    /**
     * Stores the adapter, activity, conversation and list references, then prepares the shared
     * sending animation and the player. It is meant to be created once per chat screen, before
     * rows are bound.
     */
    public ChatItemController(ChattingListAdapter mAdapter, Activity mContext, Conversation conv, List<Message> msgList,
                              float density, final ChattingListAdapter.ContentLongClickListener longClickListener) {
        this.mAdapter = mAdapter;
        this.mContext = mContext;
        this.mConv = conv;
        glideUtils = new GlideUtils();
        // Only a single chat has a UserInfo target; group and chat-room conversations leave
        // mUserInfo null.
        if (mConv != null && mConv.getType() == ConversationType.single) {
            mUserInfo = (UserInfo) mConv.getTargetInfo();
        }
        mMsgList = msgList;
        this.mLongClickListener = longClickListener;
        this.mDensity = density;
        //圆形进度条的动画
        mSendingAnim = AnimationUtils.loadAnimation(mContext, R.anim.jmui_rotate);
        // A linear interpolator keeps the spinner turning at constant speed instead of easing in
        // and out on each turn.
        LinearInterpolator lir = new LinearInterpolator();
        mSendingAnim.setInterpolator(lir);

        // Puts audio back into normal mode, since setAudioPlayByEarPhone later switches it to
        // in-call mode. Both branches below write back the speakerphone state that was just read,
        // so that setting is left as it was.
        AudioManager meng = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        meng.setMode(AudioManager.MODE_NORMAL);
        if (meng.isSpeakerphoneOn()) {
            meng.setSpeakerphoneOn(true);
        } else {
            meng.setSpeakerphoneOn(false);
        }
        // Ring stream is only the starting value; playVoice picks the stream again for each clip.
        mp.setAudioStreamType(AudioManager.STREAM_RING);
        // When onError returns false, MediaPlayer goes on to call its completion listener. That is
        // the listener playVoice installs, which stops the animation and resets the player.
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });
    }

    //文本类型消息
    public void handleTextMsg(final Message msg, final ChattingListAdapter.ViewHolder holder,
                              final int position) {
        // The position tag lets the shared long-click listener find which message was pressed.
        final String txtContent = ((TextContent) msg.getContent()).getText();
        holder.txtContent.setText(txtContent);
        holder.txtContent.setTag(position);
        //长按
        holder.txtContent.setOnLongClickListener(mLongClickListener);
        // Only outgoing text shows send state. For created, the resend button appears only in a
        // single chat, where mUserInfo is set. send_going hands the row to sendingTextOrVoice,
        // whose completion callback later updates these same views.
        if (msg.getDirect() == MessageDirect.send) {
            switch (msg.getStatus()) {
                case created:
                    if (mUserInfo != null) {
                        holder.sendingIv.setVisibility(View.GONE);
                        holder.resend.setVisibility(View.VISIBLE);
                    }
                    break;
                case send_success:
                    holder.sendingIv.clearAnimation();
                    holder.sendingIv.setVisibility(View.GONE);
                    holder.resend.setVisibility(View.GONE);
                    break;
                case send_fail:
                    holder.sendingIv.clearAnimation();
                    holder.sendingIv.setVisibility(View.GONE);
                    holder.resend.setVisibility(View.VISIBLE);
                    break;
                case send_going:
                    sendingTextOrVoice(holder, msg);
                    break;
            }
        }
        // The null check lets a layout without a resend view bind without failing. The adapter's
        // resend dialog receives both the holder and the message.
        if (holder.resend != null) {
            holder.resend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.showResendDialog(holder, msg);
                }
            });
        }
    }

    //语音类型消息
    public void handleVoice(final Message msg, final ChattingListAdapter.ViewHolder holder,
                            final int position) {
        // Binds a voice row. It sizes the bubble by clip length, shows send or receive state,
        // records unread received clips for auto-play, and attaches the click and resend
        // listeners.
        VoiceContent msgContent = (VoiceContent) msg.getContent();

        int dur = msgContent.getDuration();//取得声音文件中属性
        String content = dur + "秒";
        double duration = dur;
        // Bubble width in dp grows with clip length along a quadratic and is then scaled by
        // density. For a 10-second clip: 75.214 + 45.26 − 4 = 116.474, cast to 116, and at density
        // 2.0 that gives 232 px. A 60-second clip gives 202.774, so 202 dp.
        float width = (int) (75.214 + 4.526 * duration - 0.04 * duration * duration);
        holder.txtContent.setWidth((int) (width * mDensity));
        Log.e("width",(int) (width * mDensity)+" --");
        holder.txtContent.setText(msgContent.getDuration() + "\"");
        holder.txtContent.setTag(position);

        if (msg.getDirect() == MessageDirect.send) {
            // Outgoing clips always show the right-facing static icon. Incoming clips get the
            // left-facing icon only on receive_success.
            holder.record_play.setImageResource(R.mipmap.record_right_three);
            switch (msg.getStatus()) {
                case created:
                    holder.sendingIv.setVisibility(View.GONE);
                    holder.resend.setVisibility(View.VISIBLE);
                    break;
                case send_success:
                    holder.sendingIv.setVisibility(View.GONE);
                    break;
                case send_fail:
                    holder.sendingIv.clearAnimation();
                    holder.sendingIv.setVisibility(View.GONE);
                    holder.resend.setVisibility(View.VISIBLE);
                    break;
                case send_going:
                    sendingTextOrVoice(holder, msg);
                    break;
            }
        } else {
            switch (msg.getStatus()) {
                case created:
                    if (mUserInfo != null) {
                        holder.sendingIv.setVisibility(View.GONE);
                        holder.resend.setVisibility(View.VISIBLE);
                    }
                    break;
                case receive_success:
                    holder.record_play.setImageResource(R.mipmap.record_left_three);
                    if (holder.sendingIv != null) {
                        holder.sendingIv.setVisibility(View.GONE);
                    }
                    Log.e("voice",msg.getUnreceiptCnt()+" --");
                    // A missing isRead extra counts as unread. The false value is written back so
                    // later binds find an explicit flag, the red dot is shown, and the position is
                    // added to mIndexList once, keeping the list sorted.
                    if (msg.getContent().getBooleanExtra("isRead")==null||!msg.getContent().getBooleanExtra("isRead")){
                        //说明语音未读
                        mConv.updateMessageExtra(msg, "isRead", false);
                        holder.view_point.setVisibility(View.VISIBLE);
                        if (mIndexList.size() > 0) {
                            //判断当前的语音在不在里面
                            if (mIndexList.contains(position)) {
                                //说明该语音已经添加到了列表里面
                            } else {
                                //添加到队列里面
                                addToListAndSort(position);
                            }
                        } else {
                            //说明这是是队列里面的第一个数据
                            addToListAndSort(position);
                        }
                        // The previous clip's completion listener sets nextPlayPosition and then
                        // calls notifyDataSetChanged. When that refresh binds this row and
                        // auto-play is on, playback starts here, which chains the unread clips one
                        // after another.
                        if (nextPlayPosition == position && autoPlay) {
                            playVoice(position, holder, false);
                        }
                    }else{
                        // Reached only when the flag is present and true, so the unread dot is
                        // hidden.
                        if (msg.getContent().getBooleanExtra("isRead")){//说明已读
                            holder.view_point.setVisibility(View.GONE);
                        }

                    }

                    break;
                case receive_fail:
                    holder.sendingIv.clearAnimation();
                    holder.sendingIv.setVisibility(View.GONE);
                    holder.resend.setVisibility(View.VISIBLE);
                    break;
                case receive_going:
                    break;
            }
        }
        // The listener keeps the position, not the message; on click it reads mMsgList again at
        // that index.
        holder.txtContent.setOnClickListener(new BtnOrTxtListener(position, holder, msg.getContentType() + ""));
        holder.txtContent.setOnLongClickListener(mLongClickListener);
        if (holder.resend != null) {
            holder.resend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If the content is null, a tap shows the no-external-storage toast instead of
                    // the resend dialog.
                    if (msg.getContent() != null) {
                        mAdapter.showResendDialog(holder, msg);
                    } else {
                        Toast.makeText(mContext, "暂无外部存储", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    //渲染图片类型消息
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void handleImgMsg(final Message msg, final ChattingListAdapter.ViewHolder holder,
                             final int position, final ChattingListAdapter.IOnClickChatImage iOnClickChatImage) {
        // Binds an image row. It sizes and loads the thumbnail, first downloading it when no local
        // copy exists, then shows receive or send state and attaches the click listeners.
        final ImageContent imgContent = (ImageContent) msg.getContent();
        // Any non-null jiguang extra makes setDensity use a fixed 200×200 frame, whatever the
        // image size.
        final String jiguang = imgContent.getStringExtra("jiguang");
        // Kept in a field and rebuilt on every image bind; the download callback reads it later.
        // Every build is identical: center crop, rounded corners of radius 5, memory cache on and
        // no animation.
        myOptions = new RequestOptions()
                .centerCrop()//居中截取
                .transform(new GlideRoundTransform(mContext,5))//设置圆角
                .skipMemoryCache(false)//缓存策略
                .dontAnimate();
        final String localThumbPath = imgContent.getLocalThumbnailPath();
        Log.e("path",localThumbPath+" --");
        // With no local thumbnail, it is downloaded first, and the sizing and loading happen in
        // the callback from the returned file.
        if (localThumbPath == null) {
            //本地没有缩略图时先下载缩略图
            imgContent.downloadThumbnailImage(msg, new DownloadCompletionCallback() {
                @Override
                public void onComplete(int status, String desc, File file) {
                    // Status 0 means the download succeeded. On any other status the row keeps
                    // what it showed before.
                    if (status == 0) {
                        //下载成功后再加载本地缩略图
                        final ImageView scaleView= setPictureScale(jiguang, msg, file.getPath(), holder.picture);
                        // thumbnail(0.1f) shows a pass at 10% resolution first. The placeholder
                        // and the error image are the same default picture.
                        Glide.with(mContext)
                                .load(file.getPath())
                                .apply(new RequestOptions().apply(myOptions).error(R.mipmap.car_img_bg).placeholder(R.mipmap.car_img_bg))
                                .thumbnail(0.1f)
                                .into(holder.picture);

                    }
                }
            });
        } else {
            final ImageView scaleView = setPictureScale(jiguang, msg, localThumbPath, holder.picture);
            Glide.with(mContext)
                    .load(new File(localThumbPath))
                    .apply(new RequestOptions().apply(myOptions).error(R.mipmap.car_img_bg).placeholder(R.mipmap.car_img_bg))
                    .thumbnail(0.1f)
                    .into(holder.picture);

        }

        // For incoming images only receive_fail changes the row. It shows the default image plus a
        // resend button, and that button downloads the original image again.
        if (msg.getDirect() == MessageDirect.receive) {
            switch (msg.getStatus()) {
                case receive_fail:
                    holder.picture.setImageResource(R.mipmap.car_img_bg);
                    holder.resend.setVisibility(View.VISIBLE);
                    holder.resend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imgContent.downloadOriginImage(msg, new DownloadCompletionCallback() {
                                @Override
                                public void onComplete(int status, String desc, File file) {
                                    if (status == 0) {
                                        holder.sendingIv.setVisibility(View.GONE);
                                        holder.resend.setVisibility(View.GONE);
                                        holder.progressTv.setVisibility(View.GONE);
                                        // notifyDataSetChanged rebinds every row, so this row
                                        // picks up the downloaded image on its next bind.
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        ToastUtils.showMessage("下载失败" + desc);
                                    }
                                }
                            });

                        }
                    });
                    break;
                case receive_going:
                    break;
                case receive_success:
                    break;
            }
        } else {
            Log.e("status",msg.getStatus()+"  ");
            // Outgoing states. created and send_going disable taps on the picture and on resend
            // while the upload is unfinished; success and failure enable them again.
            switch (msg.getStatus()) {
                case created:
                    holder.picture.setEnabled(false);
                    holder.resend.setEnabled(false);
                    holder.sendingIv.setVisibility(View.GONE);
                    holder.resend.setVisibility(View.GONE);
                    // created shows the picture dimmed to 0.8 with a 0% label until a progress
                    // callback takes over.
                    holder.progressTv.setText("0%");
                    holder.picture.setAlpha(0.8F);
                    holder.progressTv.setVisibility(View.VISIBLE);
                    break;
                case send_success:
                    holder.picture.setEnabled(true);
                    holder.sendingIv.clearAnimation();
                    holder.sendingIv.setVisibility(View.GONE);
                    holder.picture.setAlpha(1F);
                    holder.progressTv.setVisibility(View.GONE);
                    holder.resend.setVisibility(View.GONE);
                    holder.picture.setAlpha(1F);
                    break;
                case send_fail:
                    holder.resend.setEnabled(true);
                    holder.picture.setEnabled(true);
                    holder.sendingIv.clearAnimation();
                    holder.sendingIv.setVisibility(View.GONE);
                    holder.picture.setAlpha(1F);
                    holder.progressTv.setVisibility(View.GONE);
                    holder.resend.setVisibility(View.VISIBLE);
                    break;
                case send_going:
                    Log.e("send","1111");
                    holder.picture.setEnabled(false);
                    holder.resend.setEnabled(false);
                    holder.resend.setVisibility(View.GONE);
                    // sendingImage adds progress and completion callbacks, which update this
                    // holder's label and resend button as the upload moves on.
                    sendingImage(msg, holder);
                    break;
                // Any other status gets the uploading look. If this message is the head of
                // mMsgQueue, it is sent here with read receipts requested and its id is saved in
                // mSendMsgId. The completion callback registered by sendingImage can then pop it
                // and send the next message.
                default:
                    holder.picture.setAlpha(0.8F);
                    holder.sendingIv.setVisibility(View.GONE);
                    holder.sendingIv.startAnimation(mSendingAnim);
                    holder.progressTv.setVisibility(View.VISIBLE);
                    holder.progressTv.setText("0%");
                    holder.resend.setVisibility(View.GONE);
                    if (!mMsgQueue.isEmpty()) {
                        Message target = mMsgQueue.element();
                        if (target.getId() == msg.getId()) {
                            MessageSendingOptions options = new MessageSendingOptions();
                            options.setNeedReadReceipt(true);
                            JMessageClient.sendMessage(target, options);
                            mSendMsgId = target.getId();
                            sendingImage(target, holder);
                        }
                    }
                    break;
            }

        }

        if (holder.picture != null) {
            holder.picture.setOnClickListener(new BtnOrTxtListener(position, holder, msg.getContentType() + ""));
            // The position is stored under the glide_image key rather than the plain tag, because
            // Glide keeps its own request in a target view's default tag.
            holder.picture.setTag(R.id.glide_image, position);
            //长按
            holder.picture.setOnLongClickListener(mLongClickListener);
        }
        // Sent images get the resend dialog here. Received rows keep the re-download listener set
        // in the receive_fail branch.
        if (msg.getDirect().equals(MessageDirect.send)) {
            if (holder.resend != null) {
                holder.resend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAdapter.showResendDialog(holder, msg);
                    }
                });
            }
        }
    }

    /**
     * Fetches a static map image centred on the coordinates, with one marker at the same point,
     * zoom 17 and size 750×300. It uses a blocking HTTP GET, so callers run it on a worker thread.
     * It returns null when the response is not 200 or when any exception is thrown.
     */
    private Bitmap createLocationBitmap(Number longitude, Number latitude){
        String imgUrl = "https://restapi.amap.com/v3/staticmap?location="+longitude+","+latitude+"&zoom=17&size=750*300&markers=mid,,A:"+longitude+","+latitude+"&key=YOUR_AMAP_KEY";
        Log.e("receivelocatio",longitude+"  "+latitude);
        URL pictureUrl;
        HttpURLConnection connection = null;
        Bitmap bmp = null;
        try {
            pictureUrl = new URL(imgUrl);
            connection = (HttpURLConnection) pictureUrl.openConnection();
            connection.setRequestMethod("GET");
            connection.setDoOutput(false);
            connection.setDoInput(true);
            // 5000 ms bounds only the time to connect, not the time to read the image body.
            connection.setConnectTimeout(5000);
            connection.connect();
            // decodeStream returns null for data it cannot decode, so a 200 response that is not
            // an image also yields null.
            if(connection.getResponseCode() == 200){
                InputStream is = connection.getInputStream();
                bmp = BitmapFactory.decodeStream(is);
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block disconnects whenever a connection was opened, on success and on
            // failure alike.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return bmp;
    }

    //渲染位置类型消息
    public void handleLocationMsg(Message msg, final ChattingListAdapter.ViewHolder holder, int position) {
        // Binds a location row. The address and area text come from content extras, the map image
        // is fetched on a worker thread, and the method then sets send state and attaches the
        // click listeners.
        final LocationContent locationContent = (LocationContent) msg.getContent();
        final String path = locationContent.getStringExtra("path");
        final String area = locationContent.getStringExtra("area");
        final String address = locationContent.getStringExtra("address");
        if (holder.txtContent != null) {
            // Concatenating with "" turns a missing address extra into the text "null".
            holder.txtContent.setText(""+address);
        }
        if (holder.txtContentDetail != null) {
            // An empty or missing area shows "--".
            if (!StringUtils.isEmpty(area)) {
                holder.txtContentDetail.setText(""+area);
            }else {
                holder.txtContentDetail.setText("--");
            }
        }
        if (msg.getDirect() == MessageDirect.receive) {
            switch (msg.getStatus()) {
                case receive_going:
                    break;
                case receive_success:
                    // Each bind starts a new thread to fetch the map. The bitmap is posted back
                    // with runOnUiThread because views may only be changed on the UI thread. A
                    // null bitmap leaves the picture unchanged.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final Bitmap bitmap = createLocationBitmap(locationContent.getLongitude(), locationContent.getLatitude());
                            if (bitmap!=null){
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        holder.picture.setImageBitmap(bitmap);
                                    }
                                });
                            }
                        }
                    }).start();

                    break;
            }
        } else {
            // Outgoing rows fetch the map only when the path extra is present and the layout has a
            // picture view.
            if (path != null && holder.picture != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap bitmap = createLocationBitmap(locationContent.getLongitude(), locationContent.getLatitude());
                        if (bitmap!=null){
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    holder.picture.setImageBitmap(bitmap);
                                }
                            });
                        }
                    }
                }).start();
            }
            switch (msg.getStatus()) {
                // created shows the resend button in a single chat and the spinner in other chats.
                case created:
                    if (mUserInfo != null) {
                        holder.sendingIv.setVisibility(View.GONE);
                        holder.resend.setVisibility(View.VISIBLE);
                    } else {
                        holder.sendingIv.setVisibility(View.VISIBLE);
                        holder.resend.setVisibility(View.GONE);
                    }
                    break;
                case send_success:
                    holder.sendingIv.clearAnimation();
                    holder.sendingIv.setVisibility(View.GONE);
                    holder.resend.setVisibility(View.GONE);
                    break;
                case send_fail:
                    holder.sendingIv.clearAnimation();
                    holder.sendingIv.setVisibility(View.GONE);
                    holder.resend.setVisibility(View.VISIBLE);
                    break;
                case send_going:
                    sendingTextOrVoice(holder, msg);
                    break;
            }
        }
        if (holder.picture != null) {
            // The four-argument constructor keeps the address, which the click handler passes to
            // the map screen as locDesc.
            holder.picture.setOnClickListener(new BtnOrTxtListener(position, holder, msg.getContentType() + "",address));
            holder.picture.setTag(position);
            holder.picture.setOnLongClickListener(mLongClickListener);
        }
        if (holder.resend != null) {
            holder.resend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With null content, a tap on resend does nothing.
                    if (msg.getContent() != null) {
                        mAdapter.showResendDialog(holder, msg);
                    }
                }
            });
        }
    }

    //若该消息类型为自定义类型 而且为"红包"类型 则渲染
    public void checkRedPaper(Message msg, ChattingListAdapter.ViewHolder holder, String type, int position) {
        // Renders a red-packet row. Only incoming receive_success changes the views; the listener
        // setup at the end runs for every direction and status.
        if (msg.getDirect() == MessageDirect.send) {
            switch (msg.getStatus()) {
                case created:
                    break;
            }
        } else {
            switch (msg.getStatus()) {
                case created:
                    break;
                case receive_success:
                    holder.tv_info.setBackground(ContextCompat.getDrawable(mContext, R.drawable.remain_top));
                    holder.tv_receive.setText("德式精养红包");

                    holder.tv_info.setPadding(ScreenUtils.dipToPx(17, mContext), ScreenUtils.dipToPx(12, mContext),
                            0, 0);
                    // Example: type "8.88" gives "￥8.88". Span 0–1 styles the yen sign with
                    // money_one, and span 1–5 styles the amount with money_two. A null type would
                    // read "￥null".
                    SpannableString sp = new SpannableString("￥" + type);
                    sp.setSpan(new TextAppearanceSpan(
                                    mContext,
                                    R.style.money_one),
                            0,
                            1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置文字外观

                    sp.setSpan(new TextAppearanceSpan(
                                    mContext, R.style.money_two), 1,
                            sp.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tv_info.setText(sp, TextView.BufferType.SPANNABLE);
                    String json = ((CustomContent) msg.getContent()).toJson();
                    CustomBean customBeanNew = new Gson().fromJson(json, CustomBean.class);

                    Log.e("isGet", msg.getContent().getBooleanExtra("isGet") + " --");
                    // A missing or false isGet is stored as false and shown as unclaimed. A tap on
                    // transfer type 4, or a call to updateMessageExtra, sets it to true.
                    if (msg.getContent().getBooleanExtra("isGet") == null || msg.getContent().getBooleanExtra("isGet") == false) {
                        mConv.updateMessageExtra(msg, "isGet", false);
                        holder.tv_already.setText("未领取");
                    } else {
                        if (msg.getContent().getBooleanExtra("isGet") == true) {
                            holder.tv_already.setText("已领取");
                        }
                    }

                    break;
                case receive_going:
                    break;
            }
        }
        // type is passed to the listener, but onClick switches on the message's own content type.
        holder.tv_info.setOnClickListener(new BtnOrTxtListener(position, holder, type));
        holder.tv_info.setTag(position);
        holder.tv_info.setOnLongClickListener(mLongClickListener);
    }

    //若该消息类型为自定义类型 而且为"领取消息","退还消息","撤回消息" 则渲染
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void checkCustom(Message msg, String recordKey, final ChattingListAdapter.ViewHolder holder) {
        // The claim status comes from a local SQLite record keyed by recordKey, not from the
        // message. The first bind with no record inserts one with status 0. Status 0 shows
        // unclaimed at full opacity; 1 claimed, 2 returned and 3 recalled are dimmed to half. Any
        // other value leaves the text and alpha from the previous bind of this holder.
        CustomNewBean customNewBean = SQLiteUtils.getInstance().selectCustomBean(recordKey);
        if (msg.getDirect() == MessageDirect.send) {
            Log.e("SSSS", "发送余额的状态："+msg.getStatus());
            // The send-status branches only log and change no view; the stored record alone drives
            // the row.
            switch (msg.getStatus()) {
                case created:
                    break;
                case send_success:
                    break;
                case send_fail:
                    break;
            }
        }
        if (customNewBean == null) {
            SQLiteUtils.getInstance().addContacts(new CustomNewBean(recordKey,0));
            holder.tv_already.setText("未被领取");
            holder.rl_remain.setAlpha(1F);
        } else {
            switch (customNewBean.getStatus()) {
                case 0:
                    holder.tv_already.setText("未被领取");
                    holder.rl_remain.setAlpha(1F);
                    break;
                case 1:
                    holder.tv_already.setText("已领取");
                    holder.rl_remain.setAlpha(0.5F);
                    break;
                case 2:
                    holder.tv_already.setText("已退还");
                    holder.rl_remain.setAlpha(0.5F);
                    break;
                case 3:
                    holder.tv_already.setText("已撤回");
                    holder.rl_remain.setAlpha(0.5F);
                    break;
            }
        }
    }

    //若该消息类型为自定义类型 而且为"获取余额","查看未领取" 则渲染
    public void checkMainCustom(Message msg, String recordKey, final ChattingListAdapter.ViewHolder holder) {
        // Uses the same SQLite record as checkCustom. Here statuses 2 and 3 both read as not
        // claimable instead of returned and recalled, and the direction switches change nothing.
        CustomNewBean customNewBean = SQLiteUtils.getInstance().selectCustomBean(recordKey);
        if (msg.getDirect() == MessageDirect.send) {
            switch (msg.getStatus()) {
                case created:
                    break;
                case send_success:
                    break;
                case send_fail:
                    break;
            }
        } else {
            switch (msg.getStatus()) {
                case created:
                    break;
                case receive_success:
                    break;
            }
        }
        if (customNewBean == null) {
            SQLiteUtils.getInstance().addContacts(new CustomNewBean(recordKey,0));
            holder.tv_already.setText("未被领取");
            holder.rl_remain.setAlpha(1F);
        } else {
            switch (customNewBean.getStatus()) {
                case 0:
                    holder.tv_already.setText("未被领取");
                    holder.rl_remain.setAlpha(1F);
                    break;
                case 1:
                    holder.tv_already.setText("已领取");
                    holder.rl_remain.setAlpha(0.5F);
                    break;
                case 2:
                    holder.tv_already.setText("不可领取");
                    holder.rl_remain.setAlpha(0.5F);
                    break;
                case 3:
                    holder.tv_already.setText("不可领取");
                    holder.rl_remain.setAlpha(0.5F);
                    break;
            }
        }
    }

    //发送图片/视频消息时显示上传进度与结果
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    private void sendingImage(final Message msg, final ChattingListAdapter.ViewHolder holder) {
        // Puts an outgoing image or video row into uploading state. It registers upload-progress
        // and send-complete callbacks on the message, each only if the message has none yet, so
        // binding the same message again does not register twice.
        holder.picture.setAlpha(0.75F);
        holder.sendingIv.startAnimation(mSendingAnim);
        holder.progressTv.setVisibility(View.VISIBLE);
        holder.progressTv.setText("0%");
        holder.picture.setVisibility(View.VISIBLE);
        holder.resend.setVisibility(View.GONE);
        if (!msg.isContentUploadProgressCallbackExists()) {
            msg.setOnContentUploadProgressCallback(new ProgressUpdateCallback() {
                @Override
                public void onProgressUpdate(double v) {
                    // Progress is a fraction from 0 to 1. For example 0.257 becomes 25 and shows
                    // "25%". At 1.0 the value reaches 100, the picture returns to full opacity,
                    // the label hides and the play icon appears.
                    int progress = (int) (v * 100);
                    String pro = progress + "%";
                    holder.progressTv.setText(pro);
                    //上传完成后恢复图片并显示播放按钮
                    if (progress >= 100) {
                        holder.picture.setAlpha(1f);
                        holder.progressTv.setVisibility(View.GONE);
                        holder.videoPlay.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        if (!msg.isSendCompleteCallbackExists()) {
            msg.setOnSendCompleteCallback(new BasicCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage) {
                    //队首消息发送完成后发送队列中的下一条
                    if (!mMsgQueue.isEmpty()) {
                        // The head is removed only when the message that completed is the one
                        // saved in mSendMsgId. The new head, if any, is then sent with read
                        // receipts and becomes mSendMsgId, so the queue drains strictly one
                        // message at a time.
                        Message first = mMsgQueue.element();
                        if (first.getId() == mSendMsgId) {
                            mMsgQueue.poll();
                            if (!mMsgQueue.isEmpty()) {
                                Message newTarget = mMsgQueue.element();
                                MessageSendingOptions options = new MessageSendingOptions();
                                options.setNeedReadReceipt(true);
                                JMessageClient.sendMessage(newTarget, options);
                                mSendMsgId = newTarget.getId();
                            }
                        }
                    }
                    holder.picture.setAlpha(1f);
                    holder.sendingIv.clearAnimation();
                    holder.sendingIv.setVisibility(View.GONE);
                    holder.progressTv.setVisibility(View.GONE);
                    // 803008 shows the resend button and a toast saying the message went out but
                    // the recipient refused it. Any other non-zero code only shows the resend
                    // button.
                    if (responseCode == 803008) {
                        holder.resend.setVisibility(View.VISIBLE);
                        ToastUtils.showMessage("消息已经发出，但被对方拒收了~");
                    } else if (responseCode != 0) {
                        holder.resend.setVisibility(View.VISIBLE);
                    }
                    // The list entry is replaced by the conversation's fresh copy of the message,
                    // so later binds see its final status.
                    Message message = mConv.getMessage(msg.getId());
                    mMsgList.set(mMsgList.indexOf(msg), message);
                }
            });
        }
    }

    //发送自定义类型消息
    private void sendingPost(final ChattingListAdapter.ViewHolder holder, Message msg) {
        // Registers a send-complete callback on a custom post message if it has none. 803008 shows
        // the refused-by-recipient toast, 803005 is ignored, and any other non-zero code goes to
        // HandleResponseCode.
        Log.e("sendMessage", "发送消息失败________:" + msg.isSendCompleteCallbackExists());
        if (!msg.isSendCompleteCallbackExists()) {
            msg.setOnSendCompleteCallback(new BasicCallback() {
                @Override
                public void gotResult(int status, String desc) {
                    if (status == 803008) {
                        //消息已经发出，但被对方拒收了！
                        ToastUtils.showMessage("消息已经发出，但被对方拒收了~");
                    } else if (status == 803005) {
                    } else if (status != 0) {
                        HandleResponseCode.onHandle(mContext, status, false);
                    }
                }
            });
        }
    }

    //发送文本/语音/位置消息时的状态处理
    private void sendingTextOrVoice(final ChattingListAdapter.ViewHolder holder, final Message msg) {
        // Unlike sendingImage, this sets the completion callback on every call without checking
        // whether one already exists. The callback clears the spinner, and on any non-zero code it
        // shows the resend button.
        holder.resend.setVisibility(View.GONE);
        holder.sendingIv.setVisibility(View.GONE);
        holder.sendingIv.startAnimation(mSendingAnim);
        msg.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
                holder.sendingIv.setVisibility(View.GONE);
                holder.sendingIv.clearAnimation();
                if (status == 803008) {
                    //消息已经发出，但被对方拒收了！
                    holder.resend.setVisibility(View.VISIBLE);
                    ToastUtils.showMessage("消息已经发出，但被对方拒收了~");
                } else if (status != 0) {
                    holder.resend.setVisibility(View.VISIBLE);
                    HandleResponseCode.onHandle(mContext, status, false);
                }
            }
        });
    }

    //显示视频并且播放视频
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void handleVideo(final Message msg, final ChattingListAdapter.ViewHolder holder,
                            final int position, final String type) {
        // Binds a video row. With a local file, a thumbnail is extracted into the thumbnail
        // directory and send or receive state is shown. Without one, the video is downloaded and
        // the picture is loaded from the downloaded file.
        RequestOptions options = new RequestOptions()
                .centerCrop()//居中截取
                .transform(new GlideRoundTransform(mContext,5))//设置圆角
                .skipMemoryCache(false)//缓存策略
                .dontAnimate();
        final VideoContent videoContent1 = (VideoContent) msg.getContent();
        final String videoPath = videoContent1.getVideoLocalPath();
        if (videoPath != null) {
            //获取视频的缩略图
            File thumbDir = new File(DHApplication.THUMP_PICTURE_DIR);
            // mkdirs also creates any missing parent directories of the thumbnail directory.
            if (!thumbDir.exists()) {
                thumbDir.mkdirs();
            }
            // A server message id of 0 means the message has no server id yet, so single and group
            // chats key the thumbnail file by target type, user or group id and local message id;
            // otherwise the server id alone names it.
            if (msg.getServerMessageId() == 0) {
                // Example: a single chat with user id 42 and local id 7 gives "<dir>/" + the
                // target type's string form + "_42_7"; group chats use the group id. Any other
                // target type leaves thumbPath as the previous bind set it, because thumbPath is a
                // field. With server id 12345 the path is "<dir>/12345".
                switch (msg.getTargetType()) {
                    case single:
                        thumbPath = (thumbDir + "/" + msg.getTargetType() + "_" + ((UserInfo) msg.getTargetInfo()).getUserID()
                                + "_" + msg.getId());
                        break;
                    case group:
                        thumbPath = (thumbDir + "/" + msg.getTargetType() + "_" + ((GroupInfo) msg.getTargetInfo()).getGroupID()
                                + "_" + msg.getId());
                        break;
                }
            } else {
                thumbPath = thumbDir + "/" + msg.getServerMessageId();
            }
            // The path returned by extractThumbnail is used both to size the frame and to load the
            // image. jiguang is null, so the size rules depend on the thumbnail's dimensions.
            String thumbnail = BitmapDecoder.extractThumbnail(videoPath, thumbPath);
            final ImageView scaleView = setPictureScale(null,msg, thumbnail,
                    holder.picture);
            glideUtils.getInstance().LoadContextThumbBitmap(mContext, thumbnail, holder.picture, R.mipmap.car_img_bg);
            if (msg.getDirect() == MessageDirect.send) {
                switch (msg.getStatus()) {
                    case created:
                        holder.videoPlay.setVisibility(View.GONE);
                        if (mUserInfo != null) {
                            holder.sendingIv.setVisibility(View.GONE);
                            holder.picture.setVisibility(View.VISIBLE);
                            holder.progressTv.setVisibility(View.VISIBLE);
                        } else {
                            holder.sendingIv.setVisibility(View.GONE);
                            holder.resend.setVisibility(View.GONE);
                        }
                        break;
                    case send_success:
                        holder.picture.setAlpha(1f);
                        holder.progressTv.setVisibility(View.GONE);
                        holder.resend.setVisibility(View.GONE);
                        holder.videoPlay.setVisibility(View.VISIBLE);
                        break;
                    case send_fail:
                        holder.picture.setAlpha(1f);
                        holder.progressTv.setVisibility(View.GONE);
                        break;
                    case send_going:
                        holder.videoPlay.setVisibility(View.GONE);
                        sendingImage(msg,holder);
                        break;
                    // Same queue handling as the image default case: if this message heads
                    // mMsgQueue it is sent now, and sendingImage tracks its upload.
                    default:
                        holder.picture.setAlpha(0.75F);
                        holder.sendingIv.setVisibility(View.GONE);
                        holder.sendingIv.startAnimation(mSendingAnim);
                        holder.progressTv.setVisibility(View.VISIBLE);
                        holder.videoPlay.setVisibility(View.GONE);
                        holder.progressTv.setText("0%");
                        holder.resend.setVisibility(View.GONE);
                        if (!mMsgQueue.isEmpty()) {
                            Message target = mMsgQueue.element();
                            if (target.getId() ==msg.getId()) {
                                MessageSendingOptions sendingOptions = new MessageSendingOptions();
                                sendingOptions.setNeedReadReceipt(true);
                                JMessageClient.sendMessage(target, sendingOptions);
                                mSendMsgId = target.getId();
                                sendingImage(target, holder);
                            }
                        }
                }
                // Only outgoing video rows get the resend dialog.
                if (holder.resend != null) {
                    holder.resend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAdapter.showResendDialog(holder, msg);
                        }
                    });
                }
            } else {
                switch (msg.getStatus()) {
                    case created:
                        holder.videoPlay.setVisibility(View.GONE);
                        if (mUserInfo != null) {
                            holder.sendingIv.setVisibility(View.GONE);
                            holder.picture.setVisibility(View.VISIBLE);
                            holder.progressTv.setVisibility(View.VISIBLE);
                        } else {
                            holder.sendingIv.setVisibility(View.GONE);
                            holder.resend.setVisibility(View.GONE);
                        }
                        break;
                    case receive_success:
                        // Null checks let layouts without a play icon or progress view bind
                        // receive_success.
                        if (holder.videoPlay!=null){
                            holder.videoPlay.setVisibility(View.VISIBLE);
                        }
                        if (holder.video_progress!=null){
                            holder.video_progress.setVisibility(View.GONE);
                        }

                        holder.picture.setAlpha(1f);
                        break;
                    case receive_fail:
                        holder.videoPlay.setVisibility(View.VISIBLE);
                        break;
                    case receive_going:
                        holder.videoPlay.setVisibility(View.VISIBLE);
                        break;
                }
            }
        } else {
                // With no local file the download starts at bind time. Status 0 records the isopen
                // preference, shows the play icon, hides the progress view and loads the
                // downloaded file into the picture.
                videoContent1.downloadVideoFile(msg, new DownloadCompletionCallback() {
                    @Override
                    public void onComplete(int i, String s, File file) {
                        Log.e("onComplete-dwn",i+"-");
                        if (i==0){
                            SharedPreferencesHelper.getInstance().saveData("isopen",true);
                            holder.videoPlay.setVisibility(View.VISIBLE);
                            holder.video_progress.setVisibility(View.GONE);
                            Log.e("finishPath",file.getPath()+"-"+file.getName());
                            glideUtils.getInstance().LoadContextThumbBitmap(mContext,file.getPath(),holder.picture,R.mipmap.car_img_bg);
                            String fileName = msg.getServerMessageId() + ".mp4";
                            String toPath = DHApplication.FILE_DIR + fileName;
                        }
                    }
                });
        }

        // The listener opens, copies or downloads the video when tapped, based on the message at
        // this position.
        holder.picture.setOnClickListener(new BtnOrTxtListener(position, holder, type));
        holder.picture.setTag(R.id.glide_image, position);
        //长按
        holder.picture.setOnLongClickListener(mLongClickListener);
    }

    /**
     * Returns the MediaStore mini-kind video thumbnail for a numeric id, or null for a null or
     * empty id. A non-numeric id makes Long.parseLong throw NumberFormatException.
     */
    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    public static Bitmap getThumbnailsFromImageId(ContentResolver cr, String imageId, String type) {
        if (imageId == null || imageId.equals("")) {
            return null;
        }
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888; // 默认是Bitmap.Config.ARGB_8888
        bitmap = MediaStore.Video.Thumbnails.getThumbnail(cr, Long.parseLong(imageId),
                MediaStore.Video.Thumbnails.MINI_KIND, options); // 使用MINI_KIND模式
        return bitmap;
    }

    /**
     * Downloads a video that was tapped without a local file and shows progress on the row. On
     * success it copies the file into FILE_DIR as <serverMessageId>.mp4 and opens it with
     * browseDocument once the copy callback fires.
     */
    public void downLoadVideo(final Message msg, final ChattingListAdapter.ViewHolder holder, String type, final int position) {
        videoContent = (VideoContent) msg.getContent();
        msg.setOnContentDownloadProgressCallback(new ProgressUpdateCallback() {
            @Override
            public void onProgressUpdate(double v) {
                Log.e("onProgressUpdate",v+"--");
            }
        });
        msg.setOnContentUploadProgressCallback(new ProgressUpdateCallback() {
            @Override
            public void onProgressUpdate(double v) {
                Log.e("onProgressUpdate222",v+"--");
            }
        });
        videoContent.downloadVideoFile(msg, new DownloadCompletionCallback() {
            @Override
            public void onComplete(int i, String s, File file) {
                Log.e("onComplete-dwn",i+"-");
                // Status 0 is success; on any other status the row keeps its progress view and
                // nothing is copied.
                if (i==0){
                    SharedPreferencesHelper.getInstance().saveData("isopen",true);
                    holder.videoPlay.setVisibility(View.VISIBLE);
                    holder.video_progress.setVisibility(View.GONE);
                    Log.e("finishPath",file.getPath()+"-"+file.getName());
                    Glide.with(mContext).load(file.getPath()).into(holder.picture);
                    final String fileName1 = msg.getServerMessageId() + ".mp4";
                    final String toPath = DHApplication.FILE_DIR + fileName1;
                    FileHelper.getInstance().copyFile(fileName1, file.getPath(), mContext, new FileHelper.CopyFileCallback() {
                        @Override
                        public void copyCallback(Uri uri) {
                            browseDocument(fileName1, toPath);
                        }
                    });

                }
            }
        });

        // Registered after the download has started. The fraction v is scaled to a whole
        // percentage for the dot animator, so 0.42 becomes 42, with a 500 duration argument.
        msg.setOnContentDownloadProgressCallback(new ProgressUpdateCallback() {
            @Override
            public void onProgressUpdate(double v) {
                holder.video_progress.startDotAnimator((int) (v * 100),500);
            }
        });

    }

    /**
     * Prompt rows hide the time label. A null prompt text becomes the string "null" through the
     * concatenation.
     */
    public void handlePromptMsg(Message msg, final ChattingListAdapter.ViewHolder holder) {
        PromptContent content = (PromptContent) msg.getContent();
        String status = content.getPromptText();
        holder.msgTime.setVisibility(View.GONE);
        holder.tv_status_change.setText(status+"");
    }

    /**
     * Binds a shared-post card from the custom content's JSON. getString throws for any missing
     * key, so a payload without, say, groupName leaves the tip text and the post image unset while
     * the earlier fields are already filled.
     */
    public void handleCustomMsg(Message msg, final ChattingListAdapter.ViewHolder holder, final int position, final String type) {
        CustomContent content = (CustomContent) msg.getContent();
        // Each card shows its own creation time as a detailed time string.
        final TimeFormat timeFormat = new TimeFormat(mContext, msg.getCreateTime());
        holder.msgTime.setText(timeFormat.getDetailTime());
        Log.e("custimm",timeFormat.getDetailTime()+" ");
        boolean blackList = content.getBooleanValue("blackList");
        boolean notFriend = content.getBooleanValue("notFriend");
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(content.toJson());
            String publisherName = jsonObject.getString("publisherName");
            String postContentUrl = jsonObject.getString("postContentUrl");
            Log.e("jsonObject", publisherName + "  " + postContentUrl);
            // A name that is null, empty or the literal string "null" shows the no-nickname
            // placeholder.
            holder.tv_publish_name.setText((publisherName == null || "".equals(publisherName) || "null".equals(publisherName)) ? "暂无昵称" : publisherName);
            // postId is a field, so after binding it holds the id of the most recently bound card,
            // not of any particular row.
            postId = Integer.parseInt(jsonObject.getString("id"));
            glideUtils.getInstance().LoadContextCircleBitmap(mContext,
                    StringUtils.getImageUrl(jsonObject.getString("postPublisherUrl")),
                    holder.iv_publish_header,
                    R.mipmap.car_owner_header);
            holder.tv_publish_context.setText(StringUtils.decode(jsonObject.getString("context")));
            Log.e("groupName",jsonObject.getString("groupName")+"  ");
            holder.tv_publish_tip.setText(jsonObject.getString("groupName"));
            // The post image uses the same rule as the name: null, empty or "null" hides it;
            // otherwise it is loaded from the resolved URL.
            if (postContentUrl != null && !"".equals(postContentUrl) && !"null".equals(postContentUrl)) {
                holder.img_publish.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(StringUtils.getImageUrl(jsonObject.getString("postContentUrl"))).into(holder.img_publish);
            } else {
                holder.img_publish.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //判断发送方的状态
        if (msg.getDirect() != MessageDirect.receive) {
            Log.e("status",msg.getStatus()+"   ");
            switch (msg.getStatus()) {
                case send_going:
                    sendingPost(holder, msg);
                    break;
            }
        }
        // The whole card acts as one tap target, leading to the post detail or receive screen in
        // onClick.
        holder.il_custom.setOnClickListener(new BtnOrTxtListener(position, holder, type));
    }

    //根据图片的大小 对显示图片的View进行大小的设定
    private ImageView setPictureScale(String jiguang,Message message,String Path, ImageView imageView) {
        // inJustDecodeBounds reads only the image header, filling outWidth and outHeight without
        // decoding pixels. A missing or unreadable file leaves both at -1, which setDensity treats
        // as smaller than 20 and sizes to 100×150 unless jiguang is set.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(Path, opts);
        double imageWidth = opts.outWidth;
        double imageHeight = opts.outHeight;
        Log.e("imageWidth",imageWidth+"/"+imageHeight);
        return setDensity(jiguang,message, imageWidth, imageHeight, imageView);
    }

    /**
     * Picks a fixed frame in pixels, checked in this order: any jiguang gives 200×200; width over
     * 350 gives 550×250; height over 450 gives 300×450; a side strictly between 20 and 50 gives
     * 200×300; a side under 20 gives 100×150; anything else gives 300×450. For example 400×100
     * gives 550×250, 30×500 gives 300×450 because the height rule comes first, and exactly 20×20
     * gives 300×450.
     */
    private ImageView setDensity(String jiguang,Message message,double imageWidth, double imageHeight, ImageView imageView) {
        double width ;
        double height;
        if (jiguang!=null){
            width = 200;
            height = 200;
        }else if (imageWidth > 350) {//图片宽度超过限制的情况
            width = 550;
            height = 250;
        } else if (imageHeight > 450) {
            width = 300;
            height = 450;
        } else {
            if (imageWidth<50&&imageWidth>20||imageHeight<50&&imageHeight>20){
                width = 200;
                height=300;
            }else if (imageWidth<20||imageHeight<20){
                width = 100;
                height=150;
            } else{
                width = 300;
                height = 450;
            }
        }
        // The view's existing layout params are changed and set again, so the size applies on the
        // next layout pass. The same view is returned.
        ViewGroup.LayoutParams params =  imageView.getLayoutParams();
        params.width = (int) width;
        params.height = (int) height;
        imageView.setLayoutParams(params);
        return imageView;
    }

    //点击事件
    public class BtnOrTxtListener implements View.OnClickListener {

        /**
         * Row position, looked up in mMsgList only when the view is tapped.
         */
        private int position;
        private String type;
        private String path;
        /**
         * Set only by the location constructor; onClick passes it to the map screen as locDesc.
         */
        private String address;
        private ChattingListAdapter.ViewHolder holder;
        private BaseDialogUtil1 baseDialogUtil;

        public BtnOrTxtListener(int position, ChattingListAdapter.ViewHolder holder, String type) {
            this.position = position;
            this.type = type;
            this.holder = holder;
        }

        public BtnOrTxtListener(int position, ChattingListAdapter.ViewHolder holder, String type,String address) {
            this.position = position;
            this.type = type;
            this.holder = holder;
            this.address = address;
        }

        @Override
        public void onClick(View v) {
            // Dispatches on the content type of the message found at this position at click time,
            // so the list must still hold the same message there.
            final Message msg = mMsgList.get(position);
            final MessageDirect msgDirect = msg.getDirect();
            Log.e("msgDirect",msgDirect+"-"+msg.getContentType()+" "+msg.getContent());
            switch (msg.getContentType()) {
                case text:
                    break;
                case image:
                    Log.e("GGGG",position+"-");
                    // The id check means only a tap on the picture itself opens the image browser.
                    if (holder.picture != null && v.getId() == holder.picture.getId()) {
                        Intent intent = new Intent();
                        String targetId = "";
                        intent.putExtra("msgId", msg.getId());
                        Object targetInfo = mConv.getTargetInfo();
                        // The target id is the user name for a single chat, the group id for a
                        // group and the room id for a chat room. Any other type leaves it empty.
                        switch (mConv.getType()) {
                            case single:
                                targetId = ((UserInfo) targetInfo).getUserName();
                                break;
                            case group:
                                targetId = String.valueOf(((GroupInfo) targetInfo).getGroupID());
                                break;
                            case chatroom:
                                targetId = String.valueOf(((ChatRoomInfo) targetInfo).getRoomID());
                                break;
                        }
                        intent.putExtra("conversationType", mConv.getType());
                        intent.putExtra("targetId", targetId);
                        intent.putExtra("targetAppKey", mConv.getTargetAppKey());
                        intent.putExtra("msgCount",mMsgList.size());
                        Log.e("msgCount",mMsgList.size()+"--");
                        // Every image message id in the list, in list order, so the browser can
                        // page across all images of the chat.
                        intent.putIntegerArrayListExtra("msgIDs", getImgMsgIDList());
                        intent.putExtra("fromChatActivity", true);
                        intent.setClass(mContext, BrowserViewPagerActivity.class);
                        mContext.startActivity(intent);
                    }
                    break;
                case voice:
                    // Tapping the clip that is playing pauses it. Tapping a paused clip, where
                    // mSetData is set for the same position, resumes it without reloading. Any
                    // other tap loads and plays the clip through playVoice.
                    if (mVoiceAnimation != null) {
                        mVoiceAnimation.stop();
                    }
                    if (mp.isPlaying() && mPosition == position) {
                        if (msgDirect == MessageDirect.send) {
                            holder.record_play.setImageResource(R.drawable.selct_record_right);
                        } else {
                            holder.record_play.setImageResource(R.drawable.selct_record_left);
                        }
                        mVoiceAnimation = (AnimationDrawable) holder.record_play.getDrawable();
                        pauseVoice(msgDirect, holder.record_play);
                    } else {
                        if (msgDirect == MessageDirect.send) {
                            holder.record_play.setImageResource(R.drawable.selct_record_right);
                            mVoiceAnimation = (AnimationDrawable) holder.record_play.getDrawable();
                            if (mSetData && mPosition == position) {
                                mVoiceAnimation.start();
                                mp.start();
                            } else {
                                playVoice(position, holder, true);
                            }
                        } else {
                            try {
                                if (mSetData && mPosition == position) {
                                    if (mVoiceAnimation != null) {
                                        mVoiceAnimation.start();
                                    }
                                    mp.start();
                                } else {
                                    // An unread incoming clip turns autoPlay on, so the unread
                                    // clips that follow play in order after it. A read clip plays
                                    // with the left animated icon and leaves autoPlay as it was.
                                    if (msg.getContent().getBooleanExtra("isRead")==null||!msg.getContent().getBooleanExtra("isRead")) {
                                        autoPlay = true;
                                        playVoice(position, holder, false);
                                    } else {
                                        holder.record_play.setImageResource(R.drawable.selct_record_left);
                                        mVoiceAnimation = (AnimationDrawable) holder.record_play.getDrawable();
                                        playVoice(position, holder, false);
                                    }

                                }
                            } catch (IllegalArgumentException illegal) {
                                illegal.printStackTrace();
                            } catch (SecurityException security) {
                                security.printStackTrace();
                            } catch (IllegalStateException illegalState) {
                                illegalState.printStackTrace();
                            }
                        }
                    }
                    break;
                case location:
                    if (holder.picture != null && v.getId() == holder.picture.getId()) {
                        // Opens the map screen with the coordinates, the address text and
                        // isReceive set, using request code 305.
                        Intent locationIntent = new Intent(mContext, ChatLocationActivity.class);
                        LocationContent locContent = (LocationContent) msg.getContent();
                        locationIntent.putExtra("latitude", locContent.getLatitude().doubleValue());
                        locationIntent.putExtra("longitude", locContent.getLongitude().doubleValue());
                        locationIntent.putExtra("locDesc", address);
                        locationIntent.putExtra("isReceive",true);
                        mContext.startActivityForResult(locationIntent, 305);
                    }
                    break;
                case video:
                    // The file name becomes <serverMessageId>.<ext> when a video extra supplies an
                    // extension, and otherwise is the content's own file name. An existing copy in
                    // FILE_DIR is opened directly. Otherwise the local video is first copied there
                    // and opened in the copy callback, and with no local file at all the video is
                    // downloaded.
                    VideoContent videoContent = (VideoContent) msg.getContent();
                    String fileName = videoContent.getFileName();
                    String fileType = videoContent.getStringExtra("video");
                    if (fileType!=null){
                        fileName = msg.getServerMessageId()+"."+fileType;
                    }
                    final String videoPath = videoContent.getVideoLocalPath();
                    Log.e("pathhh", videoPath + " " + (videoPath != null && new File(videoPath).exists()));
                    if (videoPath != null && new File(videoPath).exists()) {
                        final String toPath = DHApplication.FILE_DIR + fileName;
                        final File toFile = new File(toPath);
                        if (toFile.exists() && toFile.isFile()) {
                            browseDocument(fileName, toPath);
                        } else {
                            final String finalFileName = fileName;
                            FileHelper.getInstance().copyFile(fileName, videoPath, mContext, new FileHelper.CopyFileCallback() {
                                @Override
                                public void copyCallback(Uri uri) {
                                    browseDocument(finalFileName, toPath);
                                }
                            });
                        }
                    }else{
                        downLoadVideo(msg,holder,type,position);
                    }
                    break;
                // Transfer type "4" marks the message claimed, then opens the receive screen with
                // the transfer details using request code 306. Any other custom payload is treated
                // as a post and opens its detail screen by the integer JSON id. A missing id is
                // logged and nothing opens.
                case custom:
                    CustomContent customContent = (CustomContent) msg.getContent();
                    String json1 = customContent.toJson();
                    CustomBean customBeanNew = new Gson().fromJson(json1, CustomBean.class);
                    Log.e("msgDirect--",customBeanNew.toString()+"-");
                    if ("4".equals(customBeanNew.getTransfType())){
                        Intent intent = new Intent(mContext, ReceiveActivity.class);
                        intent.putExtra("transfType",customBeanNew.getTransfType());
                        intent.putExtra("transfMoney",customBeanNew.getTransfMoney()+"");
                        intent.putExtra("receiveType",customBeanNew.getReceiveType());
                        intent.putExtra("type",customBeanNew.getType());
                        intent.putExtra("redId",customBeanNew.getRedId());
                        Log.e("msgDirect++",customBeanNew.getReceiveType()+" --");
                        mConv.updateMessageExtra(msg, "isGet", true);
                        mContext.startActivityForResult(intent,306);
                    }else{
                        try {
                            JSONObject jsonObject = new JSONObject(customContent.toJson().toString());
                            int id = jsonObject.getInt("id");
                            Log.e("custom", customContent.toJson().toString()+ " --");
                            Intent intent = new Intent(mContext, PostDetailActivity.class);
                            intent.putExtra("circlePostBaseId",id);
                            mContext.startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("catch", e.toString() + " -");
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    }

    //设置听筒和扬声器的声音
    public void setAudioPlayByEarPhone(int location) {
        // Switches audio to in-call mode. Location 0 routes sound to the loudspeaker at maximum
        // voice-call volume; any other value routes it to the earpiece at the volume read before
        // the mode change. The flag it sets takes effect on the next playVoice.
        AudioManager audioManager = (AudioManager) mContext.getSystemService
                (Context.AUDIO_SERVICE);
        int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        audioManager.setMode(AudioManager.MODE_IN_CALL);
        if (0 == location) {
            mIsEarPhoneOn = false;
            audioManager.setSpeakerphoneOn(true);
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), AudioManager
                    .STREAM_VOICE_CALL);
        } else {
            mIsEarPhoneOn = true;
            audioManager.setSpeakerphoneOn(false);
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, curVolume,
                    AudioManager.STREAM_VOICE_CALL);
        }
    }

    //释放播放器
    public void releaseMediaPlayer() {
        // A released MediaPlayer cannot be used again, and a later reset or start on it throws
        // IllegalStateException. This belongs at the end of the screen's voice playback.
        if (mp != null) {
            mp.release();
        }
    }

    //初始化播放器
    public void initMediaPlayer() {
        // reset puts mp back into the idle state and drops any loaded clip, so the next clip must
        // be loaded again through playVoice.
        mp.reset();
    }

    private void addToListAndSort(int position) {
        // Sorting keeps positions ascending, so the next unread clip is simply the next entry. For
        // example, adding 8 and then 4 to [3,5] gives [3,4,5,8].
        mIndexList.add(position);
        Collections.sort(mIndexList);
    }

    private ArrayList<Integer> getImgMsgIDList() {
        // Ids of image messages in list order; the image browser receives them as msgIDs.
        ArrayList<Integer> imgMsgIDList = new ArrayList<Integer>();
        for (Message msg : mMsgList) {
            if (msg.getContentType() == ContentType.image) {
                imgMsgIDList.add(msg.getId());
            }
        }
        return imgMsgIDList;
    }

    private String getImsgMsgListJson() {
        // Same filter as getImgMsgIDList, but the image messages themselves are serialised with
        // Message.collectionToJson.
        List<Message> list = new ArrayList<>();
        for (Message msg : mMsgList) {
            if (msg.getContentType() == ContentType.image) {
                list.add(msg);
            }
        }
        return Message.collectionToJson(list);
    }

    //点击视频播放
    @SuppressLint("WrongConstant")
    private void browseDocument(String fileName, String toPath) {
        try {
            //打开文件
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From Android M the file is exposed through the app's FileProvider authority, and
                // the read-permission flag lets the receiving app open that content Uri.
                Uri data = FileProvider.getUriForFile(mContext, "com.pelteza.bba.fileprovider", new File(toPath));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.setDataAndType(data, "video/*");
                mContext.startActivity(intent);
            } else {
                // Below M a file Uri is built from toPath.
                String ext = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
                MimeTypeMap myMime = MimeTypeMap.getSingleton();
                myMime.getMimeTypeFromExtension(ext);
                //创建Intent对象
                Intent intent = new Intent();
                //设置action为android.intent.action.VIEW
                intent.setAction(Intent.ACTION_VIEW);
                //设置要打开的文件路径和文件类型
                Log.e("SSSS", "返回了：sdcard/MEMBER_ANDROID/recvFiles/" + fileName);
                intent.setDataAndType(Uri.fromFile(new File(toPath)), "video/*");
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放录音文件
     */
    private void liveRecord(String path) {
        // Plays a file path on its own MediaPlayer, separate from mp, preparing synchronously on
        // the calling thread. An IOException is swallowed and gives no feedback.
        mPlayer = new MediaPlayer();
        try {
            //重置多媒体
            mPlayer.reset();
            // 设置数据源
            mPlayer.setDataSource(path);
            mPlayer.prepare();
            mPlayer.start();
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });
        } catch (IOException e) {
        }
    }

    /**
     * Player used only by liveRecord.
     */
    MediaPlayer mPlayer;

    //处理语音 播放语音 ---语音
    public void playVoice(final int position, final ChattingListAdapter.ViewHolder holder,
                          final boolean isSend) {
        // Loads the clip at position into the shared mp and plays it; the position must be valid
        // in mMsgList. With autoPlay on, it first marks the clip read, hides its dot and switches
        // the row to the left animated icon.
        mPosition = position;
        final Message msg = mMsgList.get(position);
        if (autoPlay) {
            mConv.updateMessageExtra(msg, "isRead", true);
            holder.view_point.setVisibility(View.GONE);
            if (mVoiceAnimation != null) {
                mVoiceAnimation.stop();
                mVoiceAnimation = null;
            }
            holder.record_play.setImageResource(R.drawable.selct_record_left);
            mVoiceAnimation = (AnimationDrawable) holder.record_play.getDrawable();
        }
        try {
            // reset is needed because setDataSource only works from the idle state, and mp may
            // still hold the previous clip.
            mp.reset();
            VoiceContent voiceContent = (VoiceContent) msg.getContent();
            // setDataSource lets the caller close the descriptor once the call returns, which the
            // finally block does right after preparing.
            mFIS = new FileInputStream(voiceContent.getLocalPath());
            mFD = mFIS.getFD();
            mp.setDataSource(mFD);
            // The earpiece flag picks the voice-call stream; otherwise playback uses the music
            // stream. The choice must be made before prepare.
            if (mIsEarPhoneOn) {
                mp.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            } else {
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            mp.prepare();
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Every caller in this class sets mVoiceAnimation before calling playVoice,
                    // either in the click handler or in the autoPlay branch above, so it is set
                    // when this fires.
                    mVoiceAnimation.start();
                    mp.start();
                }
            });
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Example: with mIndexList [3,5,8], finishing 5 finds index 1, sets
                    // nextPlayPosition to 8, refreshes the list, and removes 5 to leave [3,8].
                    // Finishing 8 then finds no next entry, so nextPlayPosition becomes -1 and
                    // autoPlay turns off.
                    mVoiceAnimation.stop();
                    mp.reset();
                    mSetData = false;
                    if (isSend) {
                        holder.record_play.setImageResource(R.mipmap.record_right_three);
                    } else {
                        holder.record_play.setImageResource(R.mipmap.record_left_three);
                    }
                    //自动播放下一条未读语音
                    if (autoPlay && mIndexList.contains(position)) {
                        int index = mIndexList.indexOf(position);
                        int next = index + 1;
                        if (next >= mIndexList.size()) {
                            nextPlayPosition = -1;
                            autoPlay = false;
                        } else {
                            nextPlayPosition = mIndexList.get(next);
                            mAdapter.notifyDataSetChanged();
                        }
                        mIndexList.remove(index);
                    }
                }
            });
        } catch (Exception e) {
            // Any failure to load, such as a missing file, shows a file-lost toast and downloads
            // the voice file again. Playback does not start by itself; the user taps again after
            // the download-complete toast.
            Toast.makeText(mContext, "文件丢失,请尝试重新获取", Toast.LENGTH_SHORT).show();
            VoiceContent voiceContent = (VoiceContent) msg.getContent();
            voiceContent.downloadVoiceFile(msg, new DownloadCompletionCallback() {
                @Override
                public void onComplete(int status, String desc, File file) {
                    if (status == 0) {
                        Toast.makeText(mContext, "下载完成", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "文件获取失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } finally {
            try {
                if (mFIS != null) {
                    mFIS.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //暂停播放语音
    private void pauseVoice(MessageDirect msgDirect, ImageView msgRecordPic) {
        // Puts back the static icon for the direction, pauses mp and sets mSetData, so the next
        // tap on the same position resumes instead of reloading.
        if (msgDirect == MessageDirect.send) {
            msgRecordPic.setImageResource(R.mipmap.record_right_three);
        } else {
            msgRecordPic.setImageResource(R.mipmap.record_left_three);
        }
        mp.pause();
        mSetData = true;
    }

    public void stopMediaPlayer() {
        // Stops only while playing; a paused player is left paused and still holds its clip.
        if (mp.isPlaying()) {
            mp.stop();
        }
    }

    //更新 领取消息 状态
    public void updateMessageExtra(Message msg) {
        // Sets the same isGet flag as a tap on transfer type 4, which checkRedPaper reads to show
        // the packet as claimed.
        mConv.updateMessageExtra(msg, "isGet", true);
    }
}

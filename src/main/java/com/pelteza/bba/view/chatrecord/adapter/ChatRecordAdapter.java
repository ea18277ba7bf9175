/*
 * The adapter holds its own copy of the message list. That copy is taken from the conversation at
 * construction and replaced wholesale by refreshMessageList, and every row is rendered from it
 * through a recycled ViewHolder. getSummary turns each content type into the row text. Only voice
 * rows get a click listener, and it feeds playVoice, which drives one lazily created MediaPlayer
 * kept in the public mp field and shared by all rows.
 */
package com.pelteza.bba.view.chatrecord.adapter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelteza.bba.R;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.view.chat.utils.TimeFormat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

/**
 * Rows of the chat history search: sender, time and a one-line summary of each message (its text,
 * or a tag such as [图片] for other kinds). Tapping a voice row plays it through mp, which the
 * screen releases when it closes.
 */
public class ChatRecordAdapter extends BaseAdapter {

    private Activity mContext;
    private List<Message> mMsgList = new ArrayList<>();
    private GlideUtils glideUtils;
    /**
     * Null until the first voice tap, then created once and reused, so starting one clip stops any
     * clip already playing.
     */
    public MediaPlayer mp;

    public ChatRecordAdapter(Activity context, Conversation conv) {
        this.mContext = context;
        glideUtils = new GlideUtils();
        if (conv != null && conv.getAllMessage() != null) {
            mMsgList.addAll(conv.getAllMessage());
        }
    }

    public void refreshMessageList(List<Message> messages) {
        // Copies the list so that later edits by the caller do not reach the adapter unseen. Null
        // becomes an empty list, so getCount keeps working.
        mMsgList = messages == null ? new ArrayList<Message>() : new ArrayList<>(messages);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mMsgList.size();
    }

    @Override
    public Message getItem(int position) {
        return mMsgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_record_item, parent, false);
            holder = new ViewHolder();
            holder.iv_header = convertView.findViewById(R.id.iv_header);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_content = convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Message msg = mMsgList.get(position);
        UserInfo fromUser = msg.getFromUser();
        // A message with no sender shows an empty name and the default avatar.
        holder.tv_name.setText(fromUser == null ? "" : fromUser.getUserName());
        if (fromUser != null && !TextUtils.isEmpty(fromUser.getAvatar())) {
            glideUtils.getInstance().LoadContextCircleBitmap(mContext, fromUser.getAvatar(), holder.iv_header, R.mipmap.car_owner_header);
        } else {
            holder.iv_header.setImageResource(R.mipmap.car_owner_header);
        }
        holder.tv_time.setText(new TimeFormat(mContext, msg.getCreateTime()).getDetailTime());
        holder.tv_content.setText(getSummary(msg));
        // Non-voice rows set the listener to null, so a recycled view that last showed a voice row
        // does not keep that row's player.
        convertView.setOnClickListener(msg.getContentType() == ContentType.voice ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVoice((VoiceContent) msg.getContent());
            }
        } : null);
        return convertView;
    }

    private String getSummary(Message msg) {
        ContentType type = msg.getContentType();
        // Switching on a null enum would throw NullPointerException, so a null type gives an empty
        // summary instead.
        if (type == null) {
            return "";
        }
        switch (type) {
            case text:
                return ((TextContent) msg.getContent()).getText();
            case image:
                return "[图片]";
            case voice:
                return "[语音]";
            case video:
                return "[视频]";
            case location:
                return "[位置]";
            case file:
                return "[文件]";
            case custom:
                return "[消息]";
            // Any type not listed above gets an empty summary.
            default:
                return "";
        }
    }

    private void playVoice(VoiceContent content) {
        // Only a voice file already on the device can play. With no local path the tap does
        // nothing and no download is started.
        if (content == null || TextUtils.isEmpty(content.getLocalPath())) {
            return;
        }
        try {
            if (mp == null) {
                mp = new MediaPlayer();
            }
            // reset returns a reused player to the idle state, which setDataSource requires;
            // without it a second tap would throw IllegalStateException.
            mp.reset();
            mp.setDataSource(content.getLocalPath());
            mp.prepare();
            mp.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches a row's views in the convertView tag, so findViewById runs only when a row is first
     * inflated.
     */
    static class ViewHolder {
        ImageView iv_header;
        TextView tv_name;
        TextView tv_time;
        TextView tv_content;
    }
}

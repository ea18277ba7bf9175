/*
 * Relative layout for a chat screen. It finds the back button, title and message list by id and
 * exposes the list for adapters, scrolling and selection. It also holds the current conversation.
 * The one- and two-argument constructors chain down to the three-argument one and then call
 * initView again. initView finds children only if they already exist when it runs.
 */
package com.pelteza.bba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.model.Conversation;

import com.pelteza.bba.R;
import com.pelteza.bba.view.chat.adapter.ChattingListAdapter;
import com.pelteza.bba.view.chat.utils.DropDownListView;

public class ChatView extends RelativeLayout {
    
    private TextView mUserName;  // 聊天用户
    private ImageView mReturnButton; // 返回按钮
    private DropDownListView mChatListView;
    private Conversation mConv;  // 会话

    /**
     * Assigned only in the single-argument constructor; the other constructors leave it null.
     */
    Context mContext;
    
    
    public ChatView(Context context) {
        this(context, null);
        mContext = context;
        initView();
    }

    public ChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initView();
    }

    public ChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    
    /**
     * init view
     */
    public void initView() {

        // Each lookup searches this view's current children, so a later call picks up children
        // added since the previous one.
        mReturnButton = findViewById(R.id.iv_back);
        mUserName = findViewById(R.id.tv_user_name);
        mChatListView = findViewById(R.id.lv_chat);
    }
    
    public DropDownListView getChatListView() {
        return mChatListView;
    }
    
    /**
     * Animates the scroll to the row, unlike setToBottom, which jumps there.
     */
    public void setToPosition(int index) {
        mChatListView.smoothScrollToPosition(index);
    }
    
    /**
     * 聊天界面列表适配器
     * @param adapter 列表数据适配器
     */
    public void setChatListAdapter(ChattingListAdapter adapter) {
        mChatListView.setAdapter(adapter);
    }
    
    public DropDownListView getListView() {
        return mChatListView;
    }
    
    /**
     * 滚到最低部
     */
    public void setToBottom() {
        // Focus is cleared first. The jump is posted, so the adapter count is read when the
        // runnable runs and includes items added before then.
        mChatListView.clearFocus();
        mChatListView.post(new Runnable() {
            @Override
            public void run() {
                mChatListView.setSelection(mChatListView.getAdapter().getCount() - 1);
            }
        });
    }
    
    public void setConversation(Conversation conversation) {
        mConv = conversation;
    }
    
    public void setChatTitle(String title) {
        mUserName.setText(title);
    }
    
}

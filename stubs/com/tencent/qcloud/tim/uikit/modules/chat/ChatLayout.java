/* Stand-in for TUIKit's ChatLayout: title bar, message list and input built in code, showing one
 * conversation of the in-memory session (TUIKitSession). Opening the chat marks it read; a sent text
 * or picture goes into the session as the logged-in user's message. */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.TUIKitSession;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;

public class ChatLayout extends LinearLayout {
    public MessageListAdapter mAdapter;
    private TitleBarLayout mTitleBar;
    private MessageLayout mMessageLayout;
    private InputLayout mInputLayout;
    private ChatInfo mChatInfo;

    private final Runnable mSessionListener = new Runnable() {
        @Override
        public void run() {
            loadMessages();
        }
    };

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        mTitleBar = new TitleBarLayout(context);
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mMessageLayout = new MessageLayout(context);
        addView(mMessageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        mInputLayout = new InputLayout(context);
        addView(mInputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mAdapter = new MessageListAdapter();
    }

    public void initDefault() {
        mMessageLayout.setAdapter(mAdapter);
        mInputLayout.setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendMessage(String text) {
                if (mChatInfo != null) {
                    TUIKitSession.getInstance().sendMessage(mChatInfo.getId(), mChatInfo.getChatName(), text);
                }
            }

            @Override
            public void sendImage(String uri) {
                if (mChatInfo != null) {
                    TUIKitSession.getInstance().sendImage(mChatInfo.getId(), mChatInfo.getChatName(), uri);
                }
            }
        });
    }

    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
        mTitleBar.setTitle(chatInfo.getChatName());
        TUIKitSession.getInstance().addChangeListener(mSessionListener);
        loadMessages();
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    /**
     * Leaves the chat: the layout stops following the session.
     */
    public void exitChat() {
        TUIKitSession.getInstance().removeChangeListener(mSessionListener);
        AudioPlayer.getInstance().stopPlay();
        mChatInfo = null;
    }

    /**
     * Each session change reloads and redraws the whole list from TUIKitSession in this stub,
     * while TUIKit's ChatLayout loads its messages through the IM SDK.
     */
    private void loadMessages() {
        if (mChatInfo == null) {
            return;
        }
        // Messages that arrive while the chat is open count as read.
        TUIKitSession.getInstance().markRead(mChatInfo.getId());
        mAdapter.setDataSource(TUIKitSession.getInstance().getMessages(mChatInfo.getId()));
    }
}

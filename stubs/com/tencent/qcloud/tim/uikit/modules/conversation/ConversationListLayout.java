/* Stand-in for TUIKit's ConversationListLayout: the conversations of the in-memory session
 * (TUIKitSession), one row each (title, last message, unread count), newest first, built in code.
 * A tap reports the conversation; a long press reports the whole list and offers to delete the
 * conversation. */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.TUIKitSession;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends LinearLayout and builds one view per conversation on each load, unlike TUIKit's
 * ConversationListLayout, which is a RecyclerView filled through a list adapter.
 */
public class ConversationListLayout extends LinearLayout {
    private List<ConversationInfo> mConversations = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private OnItemCYlickListener mOnItemCYlickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    private final Runnable mSessionListener = new Runnable() {
        @Override
        public void run() {
            loadConversations();
        }
    };

    public ConversationListLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemCYlickListener(OnItemCYlickListener listener) {
        mOnItemCYlickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    /**
     * Rebuilds the rows from the session.
     */
    public void loadConversations() {
        mConversations = TUIKitSession.getInstance().getConversations();
        removeAllViews();
        for (int i = 0; i < mConversations.size(); i++) {
            addView(createRow(i, mConversations.get(i)));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TUIKitSession.getInstance().addChangeListener(mSessionListener);
        loadConversations();
    }

    @Override
    protected void onDetachedFromWindow() {
        TUIKitSession.getInstance().removeChangeListener(mSessionListener);
        super.onDetachedFromWindow();
    }

    private View createRow(final int position, final ConversationInfo conversation) {
        Context context = getContext();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);

        TextView text = new TextView(context);
        String last = conversation.getLastMessage() == null ? "" : conversation.getLastMessage().getText();
        text.setText(conversation.getTitle() + "\n" + last);
        row.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView unRead = new TextView(context);
        unRead.setTextColor(Color.RED);
        unRead.setText(String.valueOf(conversation.getUnRead()));
        unRead.setVisibility(conversation.getUnRead() > 0 ? VISIBLE : GONE);
        row.addView(unRead, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position, conversation);
                }
            }
        });
        row.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.onItemLongClick(new ArrayList<>(mConversations));
                }
                showDeleteMenu(view, conversation);
                return true;
            }
        });
        return row;
    }

    private void showDeleteMenu(View anchor, final ConversationInfo conversation) {
        PopupMenu menu = new PopupMenu(getContext(), anchor);
        menu.getMenu().add("删除聊天");
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The listener sees the list as it was before the removal.
                if (mOnItemCYlickListener != null) {
                    mOnItemCYlickListener.onItemCYlick(new ArrayList<>(mConversations), conversation.getUnRead());
                }
                TUIKitSession.getInstance().deleteConversation(conversation.getId());
                return true;
            }
        });
        menu.show();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo conversationInfo);
    }

    /**
     * Called when a conversation is deleted, with the conversations before the deletion and the
     * unread count of the deleted one.
     */
    public interface OnItemCYlickListener {
        void onItemCYlick(List<ConversationInfo> conversationInfos, int unRead);
    }

    /**
     * Called on a long press, with all conversations shown.
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(List<ConversationInfo> conversationInfos);
    }
}

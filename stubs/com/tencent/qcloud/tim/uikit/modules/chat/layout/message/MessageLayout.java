/* Stand-in for TUIKit's MessageLayout: a scrolling column of message rows built in code from a
 * MessageListAdapter, each row the sender followed by the text or the picture (own messages
 * right-aligned); a tap on a picture goes to the adapter's picture listener.
 * Positions given to the listener count a header row first, so message i is reported as i + 1. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import com.tencent.qcloud.tim.uikit.TUIKitSession;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Extends ScrollView and rebuilds a view for every message on each refresh, unlike TUIKit's
 * MessageLayout, which is a RecyclerView that binds and reuses rows through its adapter.
 */
public class MessageLayout extends ScrollView {
    private final LinearLayout mRows;
    private MessageListAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private int mChatContextFontSize;

    public MessageLayout(Context context) {
        super(context);
        mRows = new LinearLayout(context);
        mRows.setOrientation(LinearLayout.VERTICAL);
        addView(mRows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(MessageListAdapter adapter) {
        mAdapter = adapter;
        adapter.setMessageLayout(this);
        refresh();
    }

    /**
     * Text size of the message text, in sp; 0 keeps the default size.
     */
    public void setChatContextFontSize(int size) {
        mChatContextFontSize = size;
        refresh();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Offers to copy or delete the message at index position of the adapter.
     */
    public void showItemPopMenu(int position, final MessageInfo messageInfo, View view) {
        if (messageInfo == null) {
            return;
        }
        PopupMenu menu = new PopupMenu(getContext(), view);
        final MenuItem copy = menu.getMenu().add("复制");
        menu.getMenu().add("删除");
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item == copy) {
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("message", messageInfo.getText()));
                } else {
                    TUIKitSession.getInstance().deleteMessage(messageInfo);
                }
                return true;
            }
        });
        menu.show();
    }

    void refresh() {
        mRows.removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            mRows.addView(createRow(i + 1, mAdapter.getItem(i)));
        }
        post(new Runnable() {
            @Override
            public void run() {
                fullScroll(FOCUS_DOWN);
            }
        });
    }

    private View createRow(final int position, final MessageInfo messageInfo) {
        Context context = getContext();
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(messageInfo.isSelf() ? Gravity.END : Gravity.START);
        row.setPadding(padding, padding, padding, padding);

        TextView user = new TextView(context);
        user.setText(messageInfo.getFromUser());
        LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        row.addView(user, wrap);

        View text;
        if (messageInfo.getImagePath() != null) {
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setMaxHeight(padding * 20);
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(messageInfo.getImagePath()))) {
                image.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                // A picture that can no longer be read shows as an empty row.
            }
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAdapter.onClickImage(messageInfo);
                }
            });
            text = image;
        } else {
            TextView textView = new TextView(context);
            textView.setText(messageInfo.getText());
            if (mChatContextFontSize > 0) {
                textView.setTextSize(mChatContextFontSize);
            }
            text = textView;
        }
        row.addView(text, new LinearLayout.LayoutParams(wrap));

        user.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onUserIconClick(view, position, messageInfo);
                }
            }
        });
        text.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onMessageLongClick(view, position, messageInfo);
                }
                return true;
            }
        });
        return row;
    }

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }
}

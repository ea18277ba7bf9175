/* Stand-in for TUIKit's MessageListAdapter: holds the messages a MessageLayout shows and the
 * listener for taps on pictures. The stand-in session holds text messages only, so no picture row
 * exists to call that listener. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter {
    private List<MessageInfo> mDataSource = new ArrayList<>();
    private MessageLayout mMessageLayout;
    private IOnClickImage iOnClickImage;

    void setMessageLayout(MessageLayout messageLayout) {
        mMessageLayout = messageLayout;
    }

    /**
     * Replaces the messages and redraws the layout the adapter is set on.
     */
    public void setDataSource(List<MessageInfo> dataSource) {
        mDataSource = new ArrayList<>(dataSource);
        if (mMessageLayout != null) {
            mMessageLayout.refresh();
        }
    }

    public int getItemCount() {
        return mDataSource.size();
    }

    public MessageInfo getItem(int position) {
        return mDataSource.get(position);
    }

    public void setiOnClickImage(IOnClickImage iOnClickImage) {
        this.iOnClickImage = iOnClickImage;
    }

    public interface IOnClickImage {
        void iOnClickPreview(List<String> mImags, int pos);
    }
}

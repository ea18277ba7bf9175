/* Stand-in for TUIKit's MessageListAdapter: holds the messages a MessageLayout shows and the
 * listener for taps on pictures, which gets the chat's pictures and the index of the one tapped. */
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

    void onClickImage(MessageInfo message) {
        if (iOnClickImage == null) {
            return;
        }
        List<String> images = new ArrayList<>();
        int pos = 0;
        for (MessageInfo info : mDataSource) {
            if (info.getImagePath() != null) {
                if (info == message) {
                    pos = images.size();
                }
                images.add(info.getImagePath());
            }
        }
        iOnClickImage.iOnClickPreview(images, pos);
    }

    public interface IOnClickImage {
        void iOnClickPreview(List<String> mImags, int pos);
    }
}

/* Stand-in for TUIKit's ConversationLayout: a title bar over a scrolling ConversationListLayout,
 * built in code. The title bar gets the app's id "conversation_title" at run time, so that
 * findViewById with it finds the bar. */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;

public class ConversationLayout extends LinearLayout {
    private TitleBarLayout mTitleBarLayout;
    private ConversationListLayout mConversationList;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        mTitleBarLayout = new TitleBarLayout(context);
        int titleId = getResources().getIdentifier("conversation_title", "id", getContext().getPackageName());
        if (titleId != 0) {
            mTitleBarLayout.setId(titleId);
        }
        addView(mTitleBarLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ScrollView scrollView = new ScrollView(context);
        mConversationList = new ConversationListLayout(context);
        scrollView.addView(mConversationList, new ScrollView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * Shows the session's conversations as they are now; may be called again to refresh.
     */
    public void initDefault() {
        mTitleBarLayout.setTitle("会话");
        mConversationList.loadConversations();
    }

    public ConversationListLayout getConversationList() {
        return mConversationList;
    }
}

/*
 * Shows one Tencent IM conversation in a TUIKit ChatLayout, built from the ChatInfo passed in the
 * launching Intent under "CHAT_INFO". initView first registers a TUIKit listener that fetches a
 * new user signature when the old one expires. It then styles the title bar, message list and
 * input panel, and sets this activity as the adapter's image-click handler. Each onResume checks
 * the IM login status; when logged out it starts a re-login or a signature fetch and closes the
 * screen. onDestroy leaves the chat and removes the listener, any finger movement hides the soft
 * keyboard, and tapping an image opens a full-screen preview.
 */
package com.pelteza.bba.tencent;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cc.shinichi.library.ImagePreview;

import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.controller.TencentIMController;
import com.pelteza.bba.presenter.chat.ChatDetailPresenter;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.view.chatDetail.IMChatUserActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天界面
 */
public class IMConversationContentActivity extends BaseActivity<ChatDetailPresenter> implements MessageListAdapter.IOnClickImage {
    /**
     * Conversation read from the Intent; when it is null, initView stops before building the
     * layout, so mChatLayout and mTitleBar stay null.
     */
    private ChatInfo mChatInfo;
    private ChatLayout mChatLayout;
    /**
     * Kept in a field so that onDestroy can remove the same instance that initView added to
     * TUIKit.
     */
    private IMEventListener mIMEventListener;
    private TitleBarLayout mTitleBar;

    @Override
    protected void initInjector() {
        // Lets the activity component fill in the presenter declared by BaseActivity's type
        // parameter.
        mActivityComponent.inject(this);
    }

    @Override
    protected void initView() {
        // Delegates to the overload, passing the Intent that started this activity.
        initView(getIntent());
    }

    private void initView(Intent intent) {
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setStatusBar(this, getResources().getColor(R.color.white));

        // 监听TUIKit中各种事件
        mIMEventListener = new IMEventListener() {
            @Override
            public void onUserSigExpired() {
                // Clears the stored signature first, so any later read of "userSig" (such as in
                // getLoginStatus) finds it empty and asks for a new one instead of reusing the
                // expired value.
                SharedPreferencesHelper.getInstance().saveData("userSig", "");
                String timIdentifier = (String) SharedPreferencesHelper.getInstance().getData("timIdentifier", "");
                // Requests a fresh signature for the IM identifier saved in preferences.
                TencentIMController.getInstance().getUserSig(timIdentifier);
            }
        };
        // 添加TUIKit的事件通知
        TUIKit.addIMEventListener(mIMEventListener);

        // 聊天界面传过来的页面对象
        mChatInfo = (ChatInfo) intent.getExtras().getSerializable("CHAT_INFO");
        // Returning here leaves the chat layout unconfigured and mChatLayout null; onResume and
        // onDestroy check for that. The event listener above is already registered at this point.
        if (mChatInfo == null) {
            return;
        }
        // 构造聊天内容界面
        mChatLayout = findViewById(R.id.chat_layout);
        // 单聊组件的默认UI和交互初始化
        mChatLayout.initDefault();
        //单聊组件的属性设置
        mChatLayout.setChatInfo(mChatInfo);

        // 自定义单聊标题按钮点击事件
        mTitleBar = mChatLayout.getTitleBar();
        mTitleBar.setLeftIcon(R.mipmap.left_dismiss);
        mTitleBar.setRightIcon(R.mipmap.user_chat_more);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        // The left title button just closes this chat screen.
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only one-to-one chats open the peer's profile screen from the right title button,
        // passing the same ChatInfo under "content". Group chats get a click listener that does
        // nothing, and other conversation types get no listener from this code.
        if (mChatInfo.getType() == TIMConversationType.C2C) {//c2c 单聊点击事件
            mTitleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent userIntent = new Intent(IMConversationContentActivity.this, IMChatUserActivity.class);
                    userIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    userIntent.putExtra("content", mChatInfo);
                    startActivity(userIntent);
                }
            });
        } else if (mChatInfo.getType() == TIMConversationType.Group) {//群聊点击事件
            mTitleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        // 单聊面板的默认UI和交互初始化
        messageLayoutStyle(mChatLayout.getMessageLayout());
        // 构造默认的输入布局
        inputLayoutStyle(mChatLayout.getInputLayout());

        // Registers this activity as the adapter's IOnClickImage, so image taps in the message
        // list reach iOnClickPreview; mAdapter is read directly as a ChatLayout field.
        mChatLayout.mAdapter.setiOnClickImage(IMConversationContentActivity.this);
    }

    /**
     * 单聊面板的默认UI和交互初始化
     *
     * @param layout 聊天面板
     */
    private void messageLayoutStyle(MessageLayout layout) {
        // 聊天内容字体大小
        layout.setChatContextFontSize(15);

        // Long-press opens the item pop menu with the adapter position shifted down by one; for
        // example, pressing position 5 asks for item 4.
        layout.setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                // 消息列表长按
                IMConversationContentActivity.this.mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            // Tapping an avatar has no effect: after the null check nothing else runs.
            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                if (messageInfo == null) {
                    return;
                }
            }
        });
    }

    /**
     * 未登录时提示并重新登录，然后关闭界面
     */
    public void getLoginStatus() {
        // Reads the IM SDK login status; only the value 3 triggers the recovery below.
        int loginStatus = TIMManager.getInstance().getLoginStatus();
        if (3 == loginStatus) {// 3 = 未登录
            ToastUtil.toastLongMessage("获取消息失败,请检查网络是否正常");
            // Each cached value defaults to an empty string when nothing has been saved.
            String userSig = (String) SharedPreferencesHelper.getInstance().getData("userSig", "");
            String phone = (String) SharedPreferencesHelper.getInstance().getData("mobile", "");
            String userImage = (String) SharedPreferencesHelper.getInstance().getData("headUrl", "");
            String userName = (String) SharedPreferencesHelper.getInstance().getData("carOwnerName", "");
            String timIdentifier = (String) SharedPreferencesHelper.getInstance().getData("timIdentifier", "");
            // With no cached signature it requests one for the identifier; otherwise it logs in
            // right away with the cached signature plus avatar, name and phone.
            if (TextUtils.isEmpty(userSig)) {
                TencentIMController.getInstance().getUserSig(timIdentifier);
            } else {
                TencentIMController.getInstance().tencentImLogin(timIdentifier, userSig, userImage, userName, phone);
            }
            // The screen closes in both branches, so the user leaves the chat while the login or
            // signature request is under way.
            finish();
        }
    }

    /**
     * 构造默认的输入布局
     *
     * @param layout 输入布局
     */
    private void inputLayoutStyle(InputLayout layout) {
        // 单聊禁用文件发送功能
        layout.disableSendFileAction(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mChatLayout != null) {
            // onRemoState runs only when initView got far enough to create the layout.
            mChatLayout.getInputLayout().onRemoState();
        }
        // Runs on every resume, so a session lost while the screen was hidden closes it on return.
        getLoginStatus();//检测登录状态
    }

    @Override
    public void onPause() {
        super.onPause();
        // 进入后台时停止语音播放
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mChatLayout != null) {
            // exitChat is called only for a layout that initView actually set up.
            mChatLayout.exitChat();
        }

        EventBus.getDefault().unregister(this);

        // Removes the listener added in initView; it was added before the ChatInfo check, so it is
        // registered even when initView returned early.
        TUIKit.removeIMEventListener(mIMEventListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation_centent;
    }

    @Override
    public void iOnClickPreview(List<String> mImags, int pos) {
        // Shows the message's image list starting at index pos, with the page indicator hidden;
        // for example, pos 2 opens on the third URL.
        ImagePreview
                .getInstance()
                .setContext(this)
                .setIndex(pos)
                .setImageList(mImags)
                .setShowIndicator(false)
                .setEnableDragClose(true)//拖拽关闭
                .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)//始终原图策略
                .start();
    }

    /**
     * 滑动时隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_MOVE hides the keyboard, so plain taps on the input field still bring it up.
        // The event always goes on to super, so scrolling and clicks keep working.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            hideKeyboard();
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor view yet; the keyboard is then
        // left as it is.
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

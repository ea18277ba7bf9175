/*
 * Shows the user's Tencent IM conversation list, with an empty-state panel, a banner shown while
 * notifications are off, and a popup for adding friends. Each onResume re-initialises the TUIKit
 * ConversationLayout, hides its built-in title bar and wires the item handlers. It then shows
 * either the list or the empty panel, based on the SDK's conversation count, and also checks the
 * login when the list is empty. A TUIKit new-message listener, registered in initView and removed
 * in onDestroy, makes the same switch as messages arrive. Clicking a conversation logs the peer's
 * profile and opens IMConversationContentActivity as a one-to-one chat. Deleting or long-pressing
 * posts a DeleteFriends event carrying an unread count.
 */
package com.pelteza.bba.tencent;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseFragment;
import com.pelteza.bba.controller.TencentIMController;
import com.pelteza.bba.even.DeleteFriends;
import com.pelteza.bba.presenter.main.CarFanPresenter;
import com.pelteza.bba.utlis.LogUtils;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.view.addfriend.AddFriendActivity;
import com.pelteza.bba.widget.AddCarPopuWindow;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天fragment
 */
public class IMConversationListFragment extends BaseFragment<CarFanPresenter> {

    @BindView(R.id.btn_right_img)
    RelativeLayout btnRrightIimg;
    @BindView(R.id.im_iv_add)
    ImageView im_iv_add;
    @BindView(R.id.message_no_rl)
    RelativeLayout message_no_rl;
    @BindView(R.id.conversation_layout)
    ConversationLayout conversationLayout;
    private TitleBarLayout titleBarLayout;
    private AddCarPopuWindow addCarPopuWindow;
    /**
     * Window attributes captured in initView. The popup handlers change this same object, setting
     * alpha to 0.6 to dim the activity and back to 1 on dismiss.
     */
    private WindowManager.LayoutParams lp;
    /**
     * Notification banner, made visible in onResume only when app notifications are disabled. Its
     * icon hides it and its text opens the system notification settings.
     */
    @BindView(R.id.rl_title_tz)
    RelativeLayout rl_title_tz;
    @BindView(R.id.img_title_tz_qy)
    ImageView img_title_tz_qy;
    @BindView(R.id.tv_title_tz_qy)
    TextView tv_title_tz_qy;


    public static IMConversationListFragment newInstance() {
        return new IMConversationListFragment();
    }

    @Override
    protected void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    protected void initView(View view) {
        // Both steps run at view creation, so the new-message listener is registered before the
        // first onResume.
        lp = getActivity().getWindow().getAttributes();
        getNoMessageSum();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the default setup, the hidden title bar and the item handlers
        // are applied again each time the fragment returns.
        conversationLayout.initDefault();
        titleBarLayout = (TitleBarLayout) conversationLayout.findViewById(R.id.conversation_title);
        titleBarLayout.setVisibility(View.GONE);
        conversationStyle(conversationLayout.getConversationList());

        // 通知未开启时显示提示条
        if (!NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
            rl_title_tz.setVisibility(View.VISIBLE);
        } else {
            rl_title_tz.setVisibility(View.GONE);
        }

        // Any conversation shows the list; zero shows the empty panel, and only in that case is
        // the login status checked.
        if (TIMManager.getInstance().getConversationList().size() > 0) {
            message_no_rl.setVisibility(View.GONE);
            conversationLayout.setVisibility(View.VISIBLE);
        } else {
            message_no_rl.setVisibility(View.VISIBLE);
            conversationLayout.setVisibility(View.GONE);
            getLoginStatus();
        }

        super.onResume();
    }

    /**
     * 未登录时重新登录
     */
    public void getLoginStatus() {
        // Same recovery as the chat screen, except that it shows no toast and closes nothing.
        int loginStatus = TIMManager.getInstance().getLoginStatus();
        Log.e("TAG","聊天列表-当前用户的登录状态为："+loginStatus+"  「1=已登录、2=登录中、3=无登录");
        if (3 == loginStatus) {
            String userSig = (String) SharedPreferencesHelper.getInstance().getData("userSig", "");
            String phone = (String) SharedPreferencesHelper.getInstance().getData("mobile", "");
            String userImage = (String) SharedPreferencesHelper.getInstance().getData("headUrl", "");
            String userName = (String) SharedPreferencesHelper.getInstance().getData("carOwnerName", "");
            String timIdentifier = (String) SharedPreferencesHelper.getInstance().getData("timIdentifier", "");
            // An empty cached signature leads to a new signature request; otherwise the cached
            // credentials are used to log in directly.
            if (TextUtils.isEmpty(userSig)) {
                TencentIMController.getInstance().getUserSig(timIdentifier);
            } else {
                TencentIMController.getInstance().tencentImLogin(timIdentifier, userSig, userImage, userName, phone);
            }
        }
    }

    /**
     * 会话列表界面的默认UI和交互初始化
     *
     * @param layout 会话列表面板
     */
    private void conversationStyle(ConversationListLayout layout) {
        // 点击会话
        layout.setOnItemClickListener((view, position, conversation) -> {
            // Every clicked conversation opens the chat screen.
            startChatActivity(conversation);
        });

        // Sums unread counts over the list it receives and posts that sum minus the second
        // argument. For example, unread 3, 2 and 0 with a second argument of 2 post
        // DeleteFriends(3).
        layout.setOnItemCYlickListener((conversationInfo, position) -> {
            int unRead = 0;
            for (int i = 0; i < conversationInfo.size(); i++) {
                unRead += conversationInfo.get(i).getUnRead();
            }
            EventBus.getDefault().post(new DeleteFriends(unRead - position));

            // A list of exactly one entry is treated as the last conversation being removed, so
            // the empty panel replaces the list.
            if (conversationInfo != null && conversationInfo.size() == 1) {//最后一条数据删除
                message_no_rl.setVisibility(View.VISIBLE);
                conversationLayout.setVisibility(View.GONE);
            }
        });
        // Posts the full unread sum of the received list; for example, unread 3, 2 and 0 post
        // DeleteFriends(5).
        layout.setOnItemLongClickListener((conversationInfo) -> {
            int unRead = 0;
            for (int i = 0; i < conversationInfo.size(); i++) {
                unRead += conversationInfo.get(i).getUnRead();
            }
            EventBus.getDefault().post(new DeleteFriends(unRead));
        });
    }

    /**
     * 获取新的消息推送
     */
    private void getNoMessageSum() {
        // On each batch of new messages the SDK conversation count is checked again to switch
        // between the list and the empty panel. The null checks skip this while the bound views
        // are unset.
        imEventListener = new IMEventListener() {
            @Override
            public void onNewMessages(List<TIMMessage> msgs) {
                if (message_no_rl != null && conversationLayout != null) {
                    if (TIMManager.getInstance().getConversationList().size() > 0) {
                        message_no_rl.setVisibility(View.GONE);
                        conversationLayout.setVisibility(View.VISIBLE);
                    } else {
                        message_no_rl.setVisibility(View.VISIBLE);
                        conversationLayout.setVisibility(View.GONE);
                    }
                }
            }
        };
        TUIKit.addIMEventListener(imEventListener);
    }

    /**
     * The profile lookup only logs its result and does not hold up navigation; the chat opens at
     * once as a one-to-one conversation, whatever type the clicked conversation has.
     */
    private void startChatActivity(ConversationInfo conversation) {
        ArrayList<String> users = new ArrayList<>();
        users.add(conversation.getId());
        getUsersProfile(users);
        /**
         * 聊天界面布局使用方法
         */
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(conversation.getId());
        chatInfo.setChatName(conversation.getTitle());
        LogUtils.e("对方ID：" + conversation.getId() + "======\"对方名称：\"" + conversation.getTitle());
        Intent intent = new Intent(getContext(), IMConversationContentActivity.class);
        intent.putExtra("CHAT_INFO", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 获取对方个人资料
     *
     * @param users ID List
     */
    private void getUsersProfile(List<String> users) {
        TIMFriendshipManager.getInstance().
                getUsersProfile(users, false, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.e("获取对方资料失败");
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                        // Logs the nickname of the first returned profile, since only one ID is
                        // requested.
                        LogUtils.e("获取对方资料成功：" + timUserProfiles.get(0).getNickName());
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tencent_im;
    }

    /**
     * Handles the add button, the banner's close icon and the banner's settings link.
     */
    @OnClick({R.id.btn_right_img,R.id.img_title_tz_qy,R.id.tv_title_tz_qy})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right_img:

                // A new popup is created on each click and anchored to the add icon. The window
                // stays dimmed until the popup is dismissed, when alpha goes back to 1.
                addCarPopuWindow = new AddCarPopuWindow(getActivity());
                addCarPopuWindow.showPopu(im_iv_add);
                lp.alpha = 0.6f;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);
                addCarPopuWindow.setOnDismissListener(() -> {
                    lp.alpha = 1f;
                    getActivity().getWindow().setAttributes(lp);
                });
                // Any item dismisses the popup and applies the slide transition; only id 1 also
                // opens AddFriendActivity.
                addCarPopuWindow.setmOnItemClick(id -> {
                    addCarPopuWindow.dismiss();
                    if (1 == id) {
                        //添加好友
                        startActivity(new Intent(getActivity(), AddFriendActivity.class));
                    }
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                });
                break;
            case R.id.img_title_tz_qy:
                // Hides the banner only until the next onResume checks the notification setting
                // again.
                rl_title_tz.setVisibility(View.GONE);
                break;
            case R.id.tv_title_tz_qy:
                // Picks the settings screen by API level. 24–25 use APP_NOTIFICATION_SETTINGS with
                // "app_package" and "app_uid" extras, 19–23 use the app details page, and 26 and
                // up use APP_NOTIFICATION_SETTINGS with the standard package extra. Below 19
                // nothing opens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("app_package", getActivity().getPackageName());
                    try {
                        intent.putExtra("app_uid", getActivity().getPackageManager().getPackageUid(getActivity().getPackageName(), PackageManager.GET_ACTIVITIES));
                        startActivity(intent);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                    startActivity(intent);
                } else if (Build.VERSION.SDK_INT >= 26) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", getActivity().getPackageName());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Listener set in getNoMessageSum and kept so onDestroy can remove the same instance.
     */
    private IMEventListener imEventListener;
    @Override
    public void onDestroy() {
        super.onDestroy();
        TUIKit.removeIMEventListener(imEventListener);
    }
}

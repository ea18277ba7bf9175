/*
 * Settings screen for a one-to-one chat. It shows the other user's name and avatar and has three
 * switches for blacklist, do-not-disturb and pin-to-top, plus actions to open or clear the chat
 * history. initView reads the launch extras, asks the presenter for the pin state and logs in to
 * JMessage. The login callback then looks up the user, the blacklist and the do-not-disturb list,
 * which fill isExite, userMessage and the switch states. Blacklist and do-not-disturb changes go
 * straight to JMessageClient, and pin changes go through the presenter. The presenter reports back
 * through obtainUserTop and requestFail.
 */
package com.pelteza.bba.view.chatDetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.callback.GetBlacklistCallback;
import cn.jpush.im.android.api.callback.GetNoDisurbListCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.pelteza.bba.R;
import com.pelteza.bba.app.Constent;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.contract.ChatUserContract;
import com.pelteza.bba.presenter.chatdetail.ChatUserPresenter;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.chat.utils.CircleImageView;
import com.pelteza.bba.view.chatrecord.ChatRecordActivity;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatUserActivity extends BaseActivity<ChatUserPresenter> implements SwitchButton.OnCheckedChangeListener, ChatUserContract.View {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_user_header)
    CircleImageView iv_user_header;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.sb_top)
    SwitchButton sb_top;
    @BindView(R.id.tv_chat_content)
    TextView tv_chat_content;
    @BindView(R.id.sb_black)
    SwitchButton sb_black;
    @BindView(R.id.sb_msg_no)
    SwitchButton sb_msg_no;
    @BindView(R.id.tv_chat_empty)
    TextView tv_chat_empty;
    /**
     * Stays false until the user lookup after login succeeds. Every switch handler checks it and
     * shows a toast instead of acting while it is false.
     */
    private boolean isExite;
    /**
     * Set by that same lookup. setNoDisturb fetches the user again when this is still null.
     */
    private UserInfo userMessage;
    private String userName;
    private String postType;
    private Intent intent;
    private String userOwnId;//对方用户Id
    private String publishName;//对象名称
    private boolean isTop;//是否置顶

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_user;
    }

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        Intent intent = getIntent();
        publishName = intent.getStringExtra("publishName");
        userName = getIntent().getStringExtra("userName");
        // Without a userName the screen returns early, so no pin query or login runs and no switch
        // listener is attached.
        if (userName == null){
            return;
        }
        // The other user's id is userName with the Constent.USER_NAME suffix cut off. For example,
        // "42" followed by that suffix gives "42". The id must be numeric, because
        // Integer.parseInt is applied to it for every pin request.
        userOwnId = userName.substring(0,userName.length() - Constent.USER_NAME.length());//对方用户Id截取
        postType = getIntent().getStringExtra("postType");
        this.intent = getIntent();

        // Appending "" turns a missing publishName into the text "null" instead of passing null.
        tv_user_name.setText(publishName + "");
        if (mPresenter != null) {
            mPresenter.getUserTop(Integer.parseInt(userOwnId));// 用户置顶接口
        }

        JMessageLogin();
        //设置开关监听
        sb_black.setOnCheckedChangeListener(this);
        sb_msg_no.setOnCheckedChangeListener(this);
        sb_top.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_chat_content, R.id.tv_chat_empty})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_chat_content://聊天记录
                Intent intent = new Intent(this, ChatRecordActivity.class);
                intent.putExtra("userName", userName);
                intent.putExtra("postType", postType);
                startActivity(intent);
                break;
            case R.id.tv_chat_empty://清空聊天记录
                // Deletes the conversation under the app key chosen by postType, posts "delete" on
                // EventBus, and returns result code 402 with the launching intent before closing.
                JMessageClient.deleteSingleConversation(userName, setConversationKey(postType));
                EventBus.getDefault().post("delete");
                ToastUtils.showMessage("清空聊天记录成功！");
                setResult(402, this.intent);
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.sb_black:
                // The switch has already changed by the time this runs, so isChecked is the
                // requested new state. The loading indicator is hidden in the JMessage callbacks.
                if (isExite) {
                    List<String> list = new ArrayList<>();
                    list.add(userName);
                    viewProxy.showLoading();
                    if (isChecked) {
                        addToUserBlack(list);
                    } else {
                        delToUserBlack(list);
                    }
                } else {
                    ToastUtils.showMessage("当前用户不存在，设置失败~");
                }
                break;

            case R.id.sb_msg_no:
                if (isExite) {
                    viewProxy.showLoading();
                    if (isChecked) {
                        // Do-not-disturb is passed to JMessage as 1 for on and 0 for off.
                        setNoDisturb(1, userMessage);
                    } else {
                        setNoDisturb(0, userMessage);
                    }
                } else {
                    ToastUtils.showMessage("当前用户不存在，设置失败~");
                }
                break;

            case R.id.sb_top://置顶设置
                if (isExite) {
                    if (isChecked) {
                        if (mPresenter != null) {
                            mPresenter.topUserOn(Integer.parseInt(userOwnId));// 置顶接口
                        }
                    } else {
                        if (mPresenter != null) {
                            mPresenter.topUserOff(Integer.parseInt(userOwnId));//取消置顶接口
                        }
                    }
                } else {
                    ToastUtils.showMessage("当前用户不存在，设置失败~");
                }
                break;
        }
    }

    /**
     * Uses the cached UserInfo when there is one, and otherwise fetches it first through
     * getUserInfo.
     */
    public void setNoDisturb(final int isDisturb, UserInfo userInfo) {
        if (userInfo == null) {
            getUserInfo(isDisturb);
        } else {
            userInfo.setNoDisturb(isDisturb, new BasicCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage) {
                    viewProxy.hideLoading();
                    if (responseCode != 0) {
                        // On a non-zero response, 831001 forces the switch on and 832001 forces it
                        // off. Any other failure restores the state before the toggle, so a failed
                        // request to turn it off (0) puts the switch back on.
                        if (responseCode == 831001) {
                            sb_msg_no.setChecked(true);
                        } else if (responseCode == 832001) {
                            sb_msg_no.setChecked(false);
                        } else {
                            Log.e("SSSS", "设置免打扰失败：" + responseCode);
                            if (isDisturb == 0) {
                                sb_msg_no.setChecked(true);
                            } else {
                                sb_msg_no.setChecked(false);
                            }
                        }
                    }
                }
            });
        }
    }

    public void getUserInfo(final int isDisturb) {
        // This lookup always uses Constent.JPUSH_APPKEY, whatever postType is.
        JMessageClient.getUserInfo(userName, Constent.JPUSH_APPKEY, new GetUserInfoCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, UserInfo userInfo) {
                if (responseCode == 0) {
                    userInfo.setNoDisturb(isDisturb, new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage) {
                            viewProxy.hideLoading();
                            if (responseCode != 0) {
                                if (responseCode == 831001) {
                                    sb_msg_no.setChecked(true);
                                } else if (responseCode == 832001) {
                                    sb_msg_no.setChecked(false);
                                } else {
                                    if (isDisturb == 0) {
                                        sb_msg_no.setChecked(true);
                                    } else {
                                        sb_msg_no.setChecked(false);
                                    }
                                }
                            }
                        }
                    });
                } else {
                    // Any failed lookup calls this method again at once, with no limit and no
                    // delay. The loading indicator stays up until a lookup succeeds.
                    getUserInfo(isDisturb);
                }
            }
        });
    }

    public void addToUserBlack(List<String> list) {
        JMessageClient.addUsersToBlacklist(list, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                viewProxy.hideLoading();
                if (responseCode != 0) {
                    Log.e("SSSS", "设置黑名单报错：" + responseCode);
                    // A failed add puts the switch back to off, and a failed removal in
                    // delToUserBlack puts it back to on.
                    revertBlackSwitch(false);
                }
            }
        });
    }

    public void delToUserBlack(List<String> list) {
        JMessageClient.delUsersFromBlacklist(list, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                viewProxy.hideLoading();
                if (responseCode != 0) {
                    Log.e("SSSS", "删除黑明单报错：" + responseCode);
                    revertBlackSwitch(true);
                }
            }
        });
    }

    private void revertBlackSwitch(boolean checked) {
        // Shown without the switch's animation, whose end would report the reverted state to the
        // listener as the user's change.
        sb_black.setEnableEffect(false);
        sb_black.setChecked(checked);
        sb_black.setEnableEffect(true);
    }

    /**
     * 极光登录
     */
    public void JMessageLogin() {
        // The login name is the stored "carOwnId" (default 0) followed by Constent.USER_NAME, the
        // same suffix that initView strips from userName.
        String carOwnUserName = SharedPreferencesHelper.getInstance().getData("carOwnId", 0) + Constent.USER_NAME;
        Log.e("namee", carOwnUserName + " --");
        JMessageClient.login(carOwnUserName, Constent.USER_PASSWARD, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if (responseCode == 0) {
                    // The three lookups start only after a successful login. A failed login is
                    // logged and not retried.
                    JMessageClient.getUserInfo(userName, setConversationKey(postType), new GetUserInfoCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage, UserInfo info) {
                            Log.e("SSSS", "获取当前用户信息失败：" + responseCode);
                            if (responseCode == 0) {
                                isExite = true;
                                userMessage = info;
                                // Falls back to the default owner avatar when the user has no
                                // avatar or the bitmap fetch fails.
                                if (info != null && !TextUtils.isEmpty(info.getAvatar())) {
                                    info.getAvatarBitmap(new GetAvatarBitmapCallback() {
                                        @Override
                                        public void gotResult(int responseCode, String responseMessage, Bitmap avatarBitmap) {
                                            if (responseCode == 0) {
                                                iv_user_header.setImageBitmap(avatarBitmap);
                                            } else {
                                                iv_user_header.setImageResource(R.mipmap.car_owner_header);
                                            }
                                        }
                                    });
                                } else {
                                    iv_user_header.setImageResource(R.mipmap.car_owner_header);
                                }
                            } else {
                                isExite = false;
                                ToastUtils.showMessage("当前用户未注册~");
                            }
                        }
                    });
                    JMessageClient.getBlacklist(new GetBlacklistCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage, List<UserInfo> userInfoList) {
                            if (responseCode == 0) {
                                // These list lookups can only turn their switches on. If the user
                                // is not listed, the switch keeps its current state.
                                for (UserInfo info : userInfoList) {
                                    if (userName.equals(info.getUserName())) {
                                        sb_black.setChecked(true);
                                    }
                                }
                            }
                        }
                    });
                    JMessageClient.getNoDisturblist(new GetNoDisurbListCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage, List<UserInfo> userInfoList, List<GroupInfo> groupInfoList) {
                            if (responseCode == 0) {
                                for (UserInfo info : userInfoList) {
                                    if (userName.equals(info.getUserName())) {
                                        sb_msg_no.setChecked(true);
                                    }
                                }
                            } else {
                                Log.e("SSSS", "免打扰报错：" + responseCode);
                            }

                        }
                    });
                } else {
                    Log.e("SSSS", "极光登录失败：" + responseCode);
                }
            }
        });
    }

    @Override
    public void obtainUserTop(boolean top) {
        // Stores a "refresh" flag in preferences each time the pin state arrives.
        SharedPreferencesHelper.getInstance().saveData("refresh", true);
        this.sb_top.setChecked(top);
    }

    @Override
    public void requestFail() {  //置顶接口请求失败
        if (viewProxy != null)
            viewProxy.hideLoading();
    }

    /**
     * "MECHANIC" selects the mechanic app key. Any other value, including null, selects the
     * default key.
     */
    private String setConversationKey(String posType) {
        String key = "";
        if ("MECHANIC".equals(posType)) {
            key = Constent.MECHANIC_JPUSH_APPKEY;
        } else {
            key = Constent.JPUSH_APPKEY;
        }
        return key;
    }


    @Override
    protected  void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from both the JMessage and EventBus event dispatch when the
        // screen is destroyed.
        JMessageClient.unRegisterEventReceiver(this);
        EventBus.getDefault().unregister(this);
    }
}

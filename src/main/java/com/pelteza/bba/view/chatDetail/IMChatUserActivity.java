package com.pelteza.bba.view.chatDetail;

import android.view.View;
import android.widget.TextView;

import com.pelteza.bba.R;
import com.pelteza.bba.app.Constent;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.contract.ChatUserContract;
import com.pelteza.bba.presenter.chatdetail.ChatUserPresenter;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.suke.widget.SwitchButton;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * Settings of a one-to-one Tencent IM chat, opened from IMConversationContentActivity with the
 * chat's ChatInfo as "content": shows the partner's name and pins the chat on or off. The
 * partner's user id is the chat id (without the Constent.USER_NAME suffix, if it has one); a chat
 * id that is not a number leaves the pin switch disabled.
 */
public class IMChatUserActivity extends BaseActivity<ChatUserPresenter> implements ChatUserContract.View, SwitchButton.OnCheckedChangeListener {

    private SwitchButton sb_im_user_top;
    private int userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_chat_user;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        findViewById(R.id.iv_im_user_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ChatInfo chatInfo = (ChatInfo) getIntent().getSerializableExtra("content");
        TextView tv_im_user_name = findViewById(R.id.tv_im_user_name);
        tv_im_user_name.setText(chatInfo.getChatName());
        sb_im_user_top = findViewById(R.id.sb_im_user_top);
        sb_im_user_top.setEnabled(false);
        String id = chatInfo.getId();
        if (id != null && id.endsWith(Constent.USER_NAME)) {
            id = id.substring(0, id.length() - Constent.USER_NAME.length());
        }
        try {
            userId = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return;
        }
        viewProxy.showLoading();
        mPresenter.getUserTop(userId);
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        viewProxy.showLoading();
        if (isChecked) {
            mPresenter.topUserOn(userId);
        } else {
            mPresenter.topUserOff(userId);
        }
    }

    @Override
    public void obtainUserTop(boolean isTop) {
        // A disabled switch ignores setChecked; shown without the switch's animation, whose end
        // would report the stored state as the user's change.
        sb_im_user_top.setEnabled(true);
        sb_im_user_top.setEnableEffect(false);
        sb_im_user_top.setChecked(isTop);
        sb_im_user_top.setEnableEffect(true);
        sb_im_user_top.setOnCheckedChangeListener(this);
    }

    @Override
    public void requestFail() {
        if (viewProxy != null) {
            viewProxy.hideLoading();
        }
    }
}

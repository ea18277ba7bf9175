/*
 * Lets the user edit a nickname in one text field. initView fills the field from the stored "name"
 * preference and shows "--" when no usable name is stored; nameTextWatch shows the clear icon
 * whenever the field holds text. Tapping save trims the text and rejects an empty result with a
 * toast. Otherwise it sends the name to the chat profile in the background and asks the presenter
 * to upload it. The presenter's success call, updateName, closes the screen, and the other
 * SetContract.View callbacks do nothing here.
 */
package com.pelteza.bba.view.main.min.set;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.pelteza.bba.R;
import com.pelteza.bba.app.Constent;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.UserInfoBean;
import com.pelteza.bba.contract.SetContract;
import com.pelteza.bba.presenter.main.SetPrestener;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.ToastUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 昵称
 *
 * Screen for editing the nickname. The new name is sent both to the chat account and to the
 * server through the presenter, and it is stored locally only after the server reports success.
 */

public class NickNameActivity extends BaseActivity<SetPrestener> implements SetContract.View, View.OnClickListener {

    private TextView tv_save;
    private ImageView img_back, img_delete;
    private EditText edi;
    /**
     * Stored nickname, read once in initView; it only decides what text the field starts with.
     */
    private String tv_name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nick_name;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initView() {
        //修改状态栏字体颜色为深色
        StatusBarUtil.darkMode(this);
        tv_save = (TextView) findViewById(R.id.tv_save);
        edi = (EditText) findViewById(R.id.edi);
        // The watcher is attached before the text is set, and img_delete is looked up before
        // either setText call, so the initial text already runs afterTextChanged. Both branches
        // below set non-empty text, so the clear icon starts visible.
        edi.addTextChangedListener(nameTextWatch);
        img_delete = (ImageView) findViewById(R.id.img_delet);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        img_delete.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        tv_name = (String) SharedPreferencesHelper.getInstance().getData("name", "");
        // A missing preference, an empty string and the literal text "null" all count as no name.
        if (tv_name == null || "".equals(tv_name) || "null".equals(tv_name)) {
            edi.setText("--");
        } else {
            edi.setText(tv_name);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.img_delet:
                edi.setText("");
                break;

            case R.id.tv_save:
                // Because of the trim, a field holding only spaces counts as empty and is rejected
                // below.
                String nickName = edi.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    ToastUtils.showShort("请填写昵称");
                } else {
                    //同步修改聊天账号的昵称，成功后记录标记
                    UserInfo userInfo1 = JMessageClient.getMyInfo();
                    if (userInfo1 != null) {
                        userInfo1.setNickname(nickName);
                    }
                    // This chat update runs on its own: the server upload below does not wait for
                    // it, and its outcome has no effect on whether the screen closes.
                    JMessageClient.updateMyInfo(UserInfo.Field.nickname, userInfo1, new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            // Only result code 0 records the CHAT_USER_NAME flag; any other code
                            // leaves the flag as it was.
                            if (i == 0) {
                                SharedPreferencesHelper.getInstance().saveData(Constent.CHAT_USER_NAME, true);
                            }
                        }
                    });

                    // With no presenter nothing is uploaded, so updateName never runs and the
                    // screen stays open.
                    if(mPresenter != null)
                        mPresenter.uploadName(nickName);
                }

                break;
        }
    }

    /**
     * This screen makes no use of the callbacks for user info, WX binding, logout or UI refresh,
     * so they are left empty.
     */
    @Override
    public void onSuccessUserInfo(UserInfoBean info) {

    }

    @Override
    public void updateUnWXBind() {

    }

    @Override
    public void updateWXBind(boolean flag) {

    }

    @Override
    public void unBindWXFail() {

    }

    @Override
    public void isOPenIdSuccess() {

    }

    @Override
    public void updateName(String nickName) {
        ToastUtils.showShort("保存成功");
        // Stores the trimmed field text, the same value that was uploaded.
        SharedPreferencesHelper.getInstance().saveData("name", edi.getText().toString().trim());
        SharedPreferencesHelper.getInstance().saveData("refreshUI", true);
        // The screen closes only on this success path; until updateName is called, the field keeps
        // the typed text.
        finish();
    }

    @Override
    public void logOutSuccess() {

    }

    @Override
    public void logOutFail(String msg) {

    }


    @Override
    public void updateUI() {

    }


    /**
     * Toggles the clear icon on every edit. The length counts untrimmed text, so a single space
     * still shows the icon.
     */
    TextWatcher nameTextWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // An empty field hides the icon with GONE, which also frees its layout space.
            if (s.length() > 0) {
                img_delete.setVisibility(View.VISIBLE);
            } else {
                img_delete.setVisibility(View.GONE);
            }
        }

    };
}

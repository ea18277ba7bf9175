/*
 * Searches for users by phone number as the text changes and lists the matches; tapping a match
 * opens a one-to-one chat. Each non-empty edit calls mPresenter.searchPhone, and the result
 * arrives in searchPhoneSuccess. That method shows either the list or a no-data view, and maps
 * each SearchPhoneBean to a PhoneInfoBean for PhoneContactAdapter. The adapter and its tap handler
 * are created once; later results only replace the data. A tap first checks a stored login flag:
 * logged-out users get LoginController's dialog, and loginSuccess sets the flag for later taps.
 */
package com.pelteza.bba.view.searchphone;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.NewAddClass;
import com.pelteza.bba.contract.CommenLoginContract;
import com.pelteza.bba.contract.SearchPhoneContract;
import com.pelteza.bba.controller.LoginController;
import com.pelteza.bba.presenter.serachPhone.SearchPhonePresenter;
import com.pelteza.bba.tencent.IMConversationContentActivity;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.chat.bean.SaveUserBean;
import com.pelteza.bba.view.main.bean.PhoneInfoBean;
import com.pelteza.bba.view.searchphone.adapter.PhoneContactAdapter;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索手机号
 */
public class SearchPhoneActivity extends BaseActivity<SearchPhonePresenter> implements SearchPhoneContract.View, CommenLoginContract.View {

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    @BindView(R.id.ed_input)
    EditText ed_input;

    @BindView(R.id.rlv_list)
    RecyclerView rlv_list;

    @BindView(R.id.ll_edi)
    LinearLayout ll_edi;

    @BindView(R.id.tv_no_date)
    TextView tv_no_date;

    @BindView(R.id.line)
    View line;

    /**
     * Null until the first non-empty search result; after that the same adapter is kept and
     * refilled.
     */
    private PhoneContactAdapter phoneContactAdapter;
    /**
     * Built in initView with this screen as both context and login view; used only to show the
     * login dialog.
     */
    private LoginController loginController;

    @Override
    protected void initInjector() {
        // Dagger injection; SearchPhoneActivity_MembersInjector sets mPresenter through it, so it
        // must happen before the text watcher can call the presenter.
        mActivityComponent.inject(this);
    }

    @Override
    protected void initView() {
        //状态栏深色模式
        StatusBarUtil.darkMode(this);
        ed_input.setHint("搜索手机号");
        ed_input.addTextChangedListener(textWatcher);
        rlv_list.setLayoutManager(new LinearLayoutManager(this));
        // Phone input type brings up a numeric phone keypad for the search field.
        ed_input.setInputType(InputType.TYPE_CLASS_PHONE);
        loginController = new LoginController<>(this,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_serach_phone;
    }

    @OnClick({R.id.tv_cancel})
    public void onViewClick(final View view){
        switch (view.getId()){
            case R.id.tv_cancel:
                // Waits 100 ms on a background thread, then finishes on the UI thread; if the
                // sleep is interrupted, the trace is printed and the screen still finishes.
                new Thread(){
                    @Override
                    public void run() {
                        try {
                            sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        startActivity();
                    }
                }.start();

                break;
        }
    }


    private void startActivity() {
        runOnUiThread(new Runnable() { //UI线程里刷新
            @Override
            public void run() {
                // Zero resources turn off the default exit animation before the activity finishes.
                overridePendingTransition(0,0);
                supportFinishAfterTransition();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        supportFinishAfterTransition();
    }

    @Override
    public void searchPhoneSuccess(List<SearchPhoneBean> searchPhoneBeanList) {
        // The list must not be null, since size() is called on it directly; an empty list shows
        // the no-data text and divider and hides the list.
        if(searchPhoneBeanList.size()>0){
            rlv_list.setVisibility(View.VISIBLE);
            tv_no_date.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            initListDate(searchPhoneBeanList);
        }else{
            line.setVisibility(View.VISIBLE);
            tv_no_date.setVisibility(View.VISIBLE);
            rlv_list.setVisibility(View.GONE);
        }
    }

    /**
     * 给联系人列表设置数据信息
     * @param searchPhoneBeanList
     */
    private void initListDate(List<SearchPhoneBean> searchPhoneBeanList){
        // A new list is built on each call, so earlier results are never mixed in.
        List<PhoneInfoBean> phoneInfoList = new ArrayList<>();
        for(int i=0;i<searchPhoneBeanList.size();i++){
            PhoneInfoBean phoneInfoBean = new PhoneInfoBean();
            phoneInfoBean.setTimIdentifier(searchPhoneBeanList.get(i).getTimIdentifier());
            phoneInfoBean.setPhone(searchPhoneBeanList.get(i).getMobile());
            phoneInfoBean.setName(searchPhoneBeanList.get(i).getName());
            phoneInfoBean.setUrl(searchPhoneBeanList.get(i).getImgUrl());
            // The bean's int id becomes the contact's car-owner id; its postType is copied through
            // setPostTYpe below.
            phoneInfoBean.setCarOwnerId(searchPhoneBeanList.get(i).getId());
            phoneInfoBean.setPostTYpe(searchPhoneBeanList.get(i).getPostType());
            phoneInfoList.add(phoneInfoBean);
        }

        // The tap handler is attached only when the adapter is first created; later results reuse
        // it.
        if(phoneContactAdapter == null){
            phoneContactAdapter = new PhoneContactAdapter(this, phoneInfoList, null, "wx",null);
            rlv_list.setAdapter(phoneContactAdapter);
            phoneContactAdapter.setItemClickListener(new PhoneContactAdapter.ItemClickListener() {
                @Override
                public void itemClick(String id, String timIdentifier, String name,String phone) {
                    // The login flag is stored under the key "false" with default false;
                    // loginSuccess writes true to the same key.
                    boolean login = (boolean) SharedPreferencesHelper.getInstance().getData("false",false);
                    if (login){
                        String loginUser = (String) SharedPreferencesHelper.getInstance().getData("timIdentifier", "");
                        // The stored identifier defaults to "", so equals is never called on null;
                        // a match with the tapped contact means the user tapped themself.
                        if (loginUser.equals(timIdentifier)){
                            ToastUtils.showMessage("不能和自己聊天哦～");
                        }else {
                            // A null, empty or literal "null" name is replaced by a masked phone:
                            // "13812345678" becomes "138****5678", which needs at least 11
                            // characters. With no phone, the fallback label "暂无名称" is used.
                            if (name == null ||"".equals(name) || "null".equals(name)){
                                if (!TextUtils.isEmpty(phone)){
                                    name = phone.substring(0,3) + "****" + phone.substring(7, 11);
                                }else{
                                    name = "暂无名称";
                                }
                            }
                            // The chat is one-to-one (C2C), keyed by the tapped user's identifier
                            // and passed to the conversation screen under "CHAT_INFO".
                            ChatInfo chatInfo = new ChatInfo();
                            chatInfo.setType(TIMConversationType.C2C);
                            chatInfo.setId(timIdentifier);
                            chatInfo.setChatName(name);
                            Intent intent = new Intent(SearchPhoneActivity.this, IMConversationContentActivity.class);
                            intent.putExtra("CHAT_INFO", chatInfo);
                            startActivity(intent);
                        }
                    }else {
                        // When not logged in, no chat opens; the login dialog is shown instead.
                        loginController.showLoginDialog();
                    }

                }

                @Override
                public void itemClickToChat(String id, String timIdentifier, String name, String phone) {

                }
            });
        }else{
            // Hands the freshly mapped list to the existing adapter instead of creating a new one.
            phoneContactAdapter.changePhone(phoneInfoList);
        }

    }




    /**
     * Contract callbacks this screen does not act on.
     */
    @Override
    public void requestListUserSuccess(List<SaveUserBean> saveUserBeanList) {

    }

    @Override
    public void requestCarDetalSuccess(List<NewAddClass> addCarList) {

    }

    @Override
    public void loginSuccess(String authToken) {
        // Only the login flag is saved here; the auth token is not stored by this method.
        SharedPreferencesHelper.getInstance().saveData("false", true);
    }

    @Override
    public void sendSmsSuccess() {

    }

    /**
     * Only afterTextChanged acts; the other two callbacks are empty.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the field sends no request, so the last results stay on screen.
            if (s.toString().length()>0){
                mPresenter.searchPhone(s.toString());
            }
        }
    };

}

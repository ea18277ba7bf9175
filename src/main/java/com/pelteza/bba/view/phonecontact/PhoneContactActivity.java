/*
 * Screen that lists people in a RecyclerView and filters or searches them as the user types, with
 * its behaviour chosen by the "type" intent extra. In "group" mode it loads a circle group's
 * members through the presenter. In "phone" mode it reads device contacts once permission is
 * granted. "groupInvate" and "groupInvatePost" load a user list. Each presenter callback turns its
 * result into PhoneInfoBean rows and hands them to showListView, which builds the adapter once and
 * afterwards only swaps its data. mSortModelListTotal keeps the full loaded set, and the filter
 * text and both lists are exposed through public getters.
 */
package com.pelteza.bba.view.phonecontact;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.NewAddClass;
import com.pelteza.bba.contract.CommenLoginContract;
import com.pelteza.bba.contract.SearchPhoneContract;
import com.pelteza.bba.controller.LoginController;
import com.pelteza.bba.presenter.serachPhone.SearchPhonePresenter;
import com.pelteza.bba.utlis.BaseDialogUtil;
import com.pelteza.bba.utlis.CommonUtils;
import com.pelteza.bba.utlis.GetPhoneNumberFromMobileUtil;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.chat.bean.SaveUserBean;
import com.pelteza.bba.view.group.bean.GroupInfoBean;
import com.pelteza.bba.view.main.bean.PhoneInfoBean;
import com.pelteza.bba.view.permission.RxPermissions;
import com.pelteza.bba.view.phonecontact.presenter.PYPresenter;
import com.pelteza.bba.view.searchphone.SearchPhoneBean;
import com.pelteza.bba.view.searchphone.adapter.PhoneContactAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PhoneContactActivity extends BaseActivity<SearchPhonePresenter> implements SearchPhoneContract.View, CommenLoginContract.View {

    @BindView(R.id.rlv_contact)
    RecyclerView rlv_contact;
    @BindView(R.id.rl_header)
    RelativeLayout rl_header;
    @BindView(R.id.ed_input)
    EditText ed_input;
    @BindView(R.id.ll_parent)
    RelativeLayout ll_parent;
    @BindView(R.id.tv_nodate)
    TextView tv_nodate;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private RxPermissions rxPermissions;

    private PhoneContactAdapter phoneContactAdapter;
    private PhoneInfoBean phoneInfoBean;
    /**
     * mSortModelList is replaced with a fresh copy on every showListView call. mSortModelListTotal
     * is only refilled when a full list loads, never when the list is filtered or searched.
     */
    private List<PhoneInfoBean> mSortModelList, mSortModelListTotal;
    /**
     * Latest text from the filter watcher, read back through getFilterString.
     */
    private String mFilterString;
    private PYPresenter PYPresenter;
    /**
     * The window's own attributes object; sendSmsSuccess changes its alpha and reapplies it to dim
     * and undim the screen.
     */
    private WindowManager.LayoutParams lp;
    private String type;

    /**
     * Falls back to 0 when the intent carries no "circleGroupId".
     */
    private int circleGroupId;
    private int count;
    private LoginController loginController;
    private BaseDialogUtil baseDialogUtil;
    private String groupName;

    private String path;
    /**
     * Group member rows from the last group detail load, kept so that clearing the search text can
     * show them again.
     */
    List<PhoneInfoBean>  phoneInfoBeanCar;
    private List<GroupInfoBean.CircleGroupBean.CarOwnerListBean> listBeans;
    private List<GroupInfoBean.CircleGroupBean.CarOwnerListBean> carOwnerList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_contact;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    /**
     * Reads the mode from the intent, sets the title, hint and text watcher for that mode, and
     * starts the first data load. A "type" value outside the four modes gets no title change, no
     * data and no watcher.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        StatusBarUtil.darkMode(this);
        type = getIntent().getStringExtra("type");

        rxPermissions = new RxPermissions(this);

        loginController = new LoginController<>(this, this);

        mSortModelList = new ArrayList<>();
        mSortModelListTotal = new ArrayList<>();
        phoneInfoBeanCar = new ArrayList<>();
        phoneInfoBeanCar.clear();

        groupName = getIntent().getStringExtra("groupName");

        path = getIntent().getStringExtra("path");
        if ("group".equals(type)) {
            tv_title.setText("组内成员");
            ed_input.setHint("搜索好友");
            circleGroupId = getIntent().getIntExtra("circleGroupId", 0);
            if (mPresenter != null) {
                // The loading indicator shown here is hidden again in requestCarDetalSuccess.
                viewProxy.showLoading();
                mPresenter.requestCarDetail(circleGroupId);
            }

            ed_input.addTextChangedListener(textWatcherFilter);
        } else if ("phone".equals(type)) {
            tv_title.setText("找车友");
            ed_input.setHint("搜索联系人");
            initPhoneDate();
            ed_input.addTextChangedListener(textWatcherFilter);
        } else if ("groupInvate".equals(type)) {
            tv_title.setText("分享给");
            ed_input.setHint("搜索手机号");
            if (mPresenter != null) {
                mPresenter.requestListUser();
            }
            // Only this mode sends typed text to the server search; the other modes use the local
            // filter watcher.
            ed_input.addTextChangedListener(textWatcherSearchPhone);
        }else if ("groupInvatePost".equals(type)) {
            tv_title.setText("分享给");
            ed_input.setHint("搜索");
            if (mPresenter != null) {
                mPresenter.requestListUser();
            }
            ed_input.addTextChangedListener(textWatcherFilter);
        }

        // textWatcherFilter calls into this field on each edit, so it has to be set before the
        // user can type.
        PYPresenter = new PYPresenter(this);
        lp = getWindow().getAttributes();

        // Hides the keyboard when the background is touched. Returning false leaves the touch
        // unconsumed, so it still reaches normal handling.
        ll_parent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (CommonUtils.isSoftShowing(PhoneContactActivity.this)) {
                    CommonUtils.hideSoftInput(ed_input);
                }
                return false;
            }
        });

        rlv_contact.setLayoutManager(new LinearLayoutManager(this));

        // Image loading is paused while the list moves and resumed once it is idle. The
        // isFinishing check keeps Glide from being called for a closing activity. Any scroll state
        // change also hides the keyboard.
        rlv_contact.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (!PhoneContactActivity.this.isFinishing()) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Glide.with(PhoneContactActivity.this).resumeRequests();
                    } else {
                        Glide.with(PhoneContactActivity.this).pauseRequests();
                    }
                }

                if (CommonUtils.isSoftShowing(PhoneContactActivity.this)) {
                    CommonUtils.hideSoftInput(ed_input);
                }
            }
        });
    }

    /**
     * Maps each car owner to a row with name, avatar URL, user id and post type, then displays the
     * rows. It updates neither mSortModelListTotal nor phoneInfoBeanCar.
     */
    public void initGroupDate(List<GroupInfoBean.CircleGroupBean.CarOwnerListBean> carOwnerList) {
        List<PhoneInfoBean> phoneInfoBeans = new ArrayList<>();
        for (int i = 0; i < carOwnerList.size(); i++) {
            phoneInfoBean = new PhoneInfoBean();
            phoneInfoBean.setName(carOwnerList.get(i).getUserName());
            phoneInfoBean.setUrl(carOwnerList.get(i).getUserResourceUrl());
            phoneInfoBean.setCarOwnerId(carOwnerList.get(i).getUserId());
            phoneInfoBean.setPostTYpe(carOwnerList.get(i).getUserPostType());
            phoneInfoBeans.add(phoneInfoBean);
        }
        showListView(phoneInfoBeans);
    }

    TextWatcher textWatcherFilter = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Every keystroke stores the full text and asks PYPresenter for a new list, so deleting
        // characters filters again as well.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mFilterString = s.toString();
            Log.e("onTextChanged", mFilterString + " ");
            PYPresenter.getSortFilterList();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // When the box is emptied in "groupInvatePost" mode, the full user list is fetched
            // again from the presenter.
            if (s.toString().length() == 0 && "groupInvatePost".equals(getIntent().getStringExtra("type"))) {
                mPresenter.requestListUser();
            }
        }
    };

    TextWatcher textWatcherSearchPhone = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Non-empty text is posted as a Message to the handler, which runs the server search.
        // Empty text restores the cached group rows in "group" mode, and otherwise reloads the
        // user list.
        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() > 0) {
                Message message = new Message();
                message.obj = s.toString();
                handler.sendMessage(message);
            } else {
                if ("group".equals(getIntent().getStringExtra("type"))){
                    showListView(phoneInfoBeanCar);
                }else {
                    mPresenter.requestListUser();
                }

            }
        }
    };


    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, so
     * searches are issued on that thread. msg.obj + "" turns the object into a String; a null obj
     * would become "null".
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mPresenter.searchPhone(msg.obj + "");
        }
    };


    public String getFilterString() {
        return mFilterString;
    }

    public List<PhoneInfoBean> getSortModelList() {
        return mSortModelList;
    }

    public List<PhoneInfoBean> getSortModelListTotal() {
        return mSortModelListTotal;
    }

    /**
     * Copies the given rows into a new list so the adapter never holds the caller's list. The
     * first call builds the adapter with the mode and group name; later calls pass the copy to
     * changePhone.
     */
    public void showListView(List<PhoneInfoBean> mSortModelLists) {
        mSortModelList = new ArrayList<>();
        mSortModelList.clear();
        Log.e("phoneInfoBeans", mSortModelLists.size() + " " + (phoneContactAdapter == null ? "true" : "false"));
        if (mSortModelLists != null)
            mSortModelList.addAll(mSortModelLists);
        if (phoneContactAdapter == null) {
            phoneContactAdapter = new PhoneContactAdapter(PhoneContactActivity.this, mSortModelList, carOwnerList, type, groupName);
            rlv_contact.setAdapter(phoneContactAdapter);
        } else {
            phoneContactAdapter.changePhone(mSortModelList);
        }
    }

    @Override
    public void requestListUserSuccess(List<SaveUserBean> data) {
        if (mSortModelList!=null){
            mSortModelList.clear();
        }

        mSortModelListTotal.clear();

        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                PhoneInfoBean phoneInfoBean = new PhoneInfoBean();
                phoneInfoBean.setName(data.get(i).getName());

                phoneInfoBean.setUrl(data.get(i).getImgUrl());
                phoneInfoBean.setCarOwnerId(data.get(i).getId());
                phoneInfoBean.setPostTYpe(data.get(i).getPostType());
                mSortModelList.add(phoneInfoBean);

            }

            mSortModelListTotal.addAll(mSortModelList);

            Log.e("mSortSzie", mSortModelListTotal.size() + "  ");
            // showListView copies mSortModelList into a new list, so the displayed list and
            // mSortModelListTotal end up as separate instances.
            showListView(mSortModelList);

        } else {
            ToastUtils.showMessage("暂无好友");
        }

    }

    @Override
    public void requestCarDetalSuccess(List<NewAddClass> mlistBeans) {
        viewProxy.hideLoading();
        phoneInfoBeanCar.clear();
        mSortModelListTotal.clear();
        if (null != mlistBeans && mlistBeans.size() > 0) {

            for (int i=0;i<mlistBeans.size();i++){
                PhoneInfoBean phoneInfoBean=new PhoneInfoBean();
                phoneInfoBean.setName(mlistBeans.get(i).getUserName());

                phoneInfoBean.setUrl(mlistBeans.get(i).getUserResourceUrl());
                phoneInfoBean.setPostTYpe(mlistBeans.get(i).getUserPostType());
                phoneInfoBean.setCarOwnerId(mlistBeans.get(i).getUserId());

                // Only group member rows carry staffBaseId.
                phoneInfoBean.setStaffBaseId(mlistBeans.get(i).getStaffBaseId());
                phoneInfoBeanCar.add(phoneInfoBean);

            }
            mSortModelListTotal.clear();
            mSortModelListTotal.addAll(phoneInfoBeanCar);
            showListView(phoneInfoBeanCar);
        }
    }

    /**
     * Loads rows for the current mode. When initView calls it in "phone" mode, only the permission
     * branch runs: both contact and storage read permissions are requested, and device contacts
     * are read and shown only when the emitted value is true. A false value, an error or
     * completion does nothing.
     */
    public void initPhoneDate() {
        if ("group".equals(type)) {
            viewProxy.showLoading();
            mPresenter.requestCarDetail(circleGroupId);
        } else if ("groupInvate".equals(type)) {
            if (mPresenter != null) {
                mPresenter.requestListUser();
            }
        }else {
            rxPermissions.request(
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Boolean b) {
                            if (b) {
                                List<PhoneInfoBean> userbeans = new ArrayList<>();
                                mSortModelList.addAll(userbeans);
                                GetPhoneNumberFromMobileUtil getPhoneNumberFromMobileUtil = new GetPhoneNumberFromMobileUtil();
                                List<PhoneInfoBean> phoneInfoBeans = getPhoneNumberFromMobileUtil.getPhoneNumberFromMobile(PhoneContactActivity.this);
                                showListView(phoneInfoBeans);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public void loginSuccess(String platformType) {

    }

    /**
     * The header row acts as a back button and closes the screen.
     */
    @OnClick({R.id.rl_header})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rl_header:
                finish();
                break;
        }
    }

    @Override
    public void searchPhoneSuccess(List<SearchPhoneBean> searchPhoneBeans) {
        // New results replace the rows in mSortModelList.
        if (searchPhoneBeans != null && searchPhoneBeans.size() > 0) {
            List<PhoneInfoBean> searchList = new ArrayList<>();
            for (int i = 0; i < searchPhoneBeans.size(); i++) {
                PhoneInfoBean phoneInfoBean = new PhoneInfoBean();
                phoneInfoBean.setName(searchPhoneBeans.get(i).getName());
                phoneInfoBean.setUrl(searchPhoneBeans.get(i).getImgUrl());
                searchList.add(phoneInfoBean);
            }
            showListView(searchList);
            tv_nodate.setVisibility(View.GONE);
            rlv_contact.setVisibility(View.VISIBLE);
        } else {
            tv_nodate.setVisibility(View.VISIBLE);
            rlv_contact.setVisibility(View.GONE);
        }
    }


    @Override
    public void sendSmsSuccess() {
        baseDialogUtil = BaseDialogUtil.showDialog(PhoneContactActivity.this, R.layout.contact_toast_invate);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        baseDialogUtil.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                baseDialogUtil.cancel();
            }
        }, 1500);
    }

    /**
     * The login controller is released after the base class has finished its own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginController.onDestoy();
    }

    public Context getContext() {
        return this;
    }
}

/*
 * Lets the user pick male or female and sends the choice to the presenter. onResume reads the
 * stored "sex" preference, shows the matching check mark and sets type. A tap on either row
 * changes type and the marks, and the save button passes type to the presenter's uploadSex. When
 * updateUI is called, it stores the label for the choice and a refreshUI flag in shared
 * preferences, then closes the screen. The other SetContract callbacks do nothing here.
 */
package com.pelteza.bba.view.main.min.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.UserInfoBean;
import com.pelteza.bba.contract.SetContract;
import com.pelteza.bba.presenter.main.SetPrestener;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class SexSelectActivity extends BaseActivity<SetPrestener> implements SetContract.View, View.OnClickListener {


    private ImageView img_back;
    private ImageView img_man;
    private ImageView img_wom;
    private LinearLayout ll_man;
    private LinearLayout ll_wom;
    private TextView tv_save;
    /**
     * The sex code sent on save, either MALE or FEMALE. It stays null until onResume finds a
     * matching stored label or the user taps a row.
     */
    private String type;
    /**
     * The label last read from the "sex" preference in onResume.
     */
    private String tv_sex;
    private String max;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sex_select;
    }

    @Override
    protected void initInjector() {
        // The component fills mPresenter. onClick checks mPresenter for null before using it, so
        // without injection a save tap does nothing.
        mActivityComponent.inject(this);
    }

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);

        img_back =findViewById(R.id.img_back);
        img_man =findViewById(R.id.img_man);
        img_wom =findViewById(R.id.img_wom);
        tv_save =findViewById(R.id.tv_save);
        ll_man =findViewById(R.id.ll_man);
        ll_wom =findViewById(R.id.ll_wom);
        tv_save =findViewById(R.id.tv_save);

        tv_save.setOnClickListener(this);
        img_back.setOnClickListener(this);
        ll_man.setOnClickListener(this);
        ll_wom.setOnClickListener(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume in onResume so the analytics library sees each visit
        // to this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_man:
                type = "MALE";
                img_man.setVisibility(View.VISIBLE);
                img_wom.setVisibility(View.GONE);
                break;
            case R.id.ll_wom:
                type = "FEMALE";
                img_man.setVisibility(View.GONE);
                img_wom.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_save:
                if (mPresenter != null){
                    mPresenter.uploadSex(type);
                }
                break;
        }

    }

    @Override
    public void updateUI() {
        ToastUtils.showShort("保存成功");
        if ("MALE".equals(type)){
            SharedPreferencesHelper.getInstance().saveData("sex","男");
        }else {
            SharedPreferencesHelper.getInstance().saveData("sex","女");
        }
        SharedPreferencesHelper.getInstance().saveData("refreshUI",true);
        finish();

    }


    /**
     * This callback and the other empty SetContract callbacks below are not used by this screen.
     */
    @Override
    public void updateName(String edit_name) {

    }

    @Override
    public void updateWXBind(boolean b) {

    }

    @Override
    public void updateUnWXBind() {

    }

    @Override
    public void logOutSuccess() {

    }

    @Override
    public void logOutFail(String fail) {

    }

    @Override
    public void unBindWXFail() {
    }

    @Override
    protected void onResume() {

        super.onResume();
        MobclickAgent.onResume(this);
        tv_sex = (String) SharedPreferencesHelper.getInstance().getData("sex","");
        if (tv_sex != null && !"".equals(tv_sex)){
            if ("男".equals(tv_sex)){
                img_man.setVisibility(View.VISIBLE);
                img_wom.setVisibility(View.GONE);
                type = "MALE";
            }
            if ("女".equals(tv_sex)){
                img_man.setVisibility(View.GONE);
                img_wom.setVisibility(View.VISIBLE);
                type = "FEMALE";
            }

        }else {
            img_wom.setVisibility(View.GONE);
            img_wom.setVisibility(View.GONE);
        }

    }

    @Override
    public void onSuccessUserInfo(UserInfoBean userInfo) {

    }


    @Override
    public void isOPenIdSuccess() {

    }
}

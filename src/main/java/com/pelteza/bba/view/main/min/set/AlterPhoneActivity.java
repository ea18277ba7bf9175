/*
 * Lets the user rebind the account's mobile number. It shows the number stored in
 * SharedPreferences, requests an SMS code for a new number, and submits the number with the code
 * through the injected SetPrestener. Two text watchers enable the confirm button only while the
 * phone field holds 11 characters and the code field holds 6. A 60-second CountDownTimer locks the
 * code button after each request. The presenter reports success through updateUI, which closes the
 * screen, and onDestroy must cancel the timer so its ticks stop touching this activity's views.
 */
package com.pelteza.bba.view.main.min.set;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelteza.bba.R;
import com.pelteza.bba.app.DHApplication;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.UserInfoBean;
import com.pelteza.bba.contract.SetContract;
import com.pelteza.bba.presenter.main.SetPrestener;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.utlis.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class AlterPhoneActivity extends BaseActivity<SetPrestener> implements SetContract.View, View.OnClickListener {
    private ImageView img_back;
    private TextView tv_phone;
    private TextView yan_zheng_ma;
    private EditText edi_phone;
    private EditText edi_yang_zhen;
    private TextView tv_sure_phone;
    /**
     * Created once in initView and reused; each call to start() after a valid code request
     * restarts the 60-second lockout.
     */
    private CountDownTimer countDownTimer;
    private LinearLayout ll_error;

    @Override
    protected void initInjector() {
        // Fills mPresenter through the activity component; every presenter call below still checks
        // it for null.
        mActivityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alter_phone;
    }

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        img_back = findViewById(R.id.img_back);
        tv_phone = findViewById(R.id.tv_phone);
        yan_zheng_ma = findViewById(R.id.tv_yan_zheng);
        edi_phone = findViewById(R.id.edi_phone);
        edi_yang_zhen = findViewById(R.id.edi_yan_zheng);
        tv_sure_phone = findViewById(R.id.tv_sure_phone);

        yan_zheng_ma.setOnClickListener(this);
        img_back.setOnClickListener(this);
        tv_sure_phone.setOnClickListener(this);
        edi_phone.addTextChangedListener(phoneWatch);
        edi_yang_zhen.addTextChangedListener(passWatch);

        // Reads the stored "mobile" entry with an empty-string fallback, so the hint shows no
        // number when none was saved.
        tv_phone.setText("提示:当前绑定(+86)" + SharedPreferencesHelper.getInstance().getData("mobile","") + "手机号");

        // The timer must exist before any click can reach countDownTimer.start() in onClick.
        initCountTime();
        DHApplication.mActivities.size();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking expects onResume and onPause to be paired for each visible
        // period.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    private void initCountTime() {
        // Counts down 60000 ms in 1000 ms ticks, and the label shows whole seconds left. For
        // example, l = 45999 gives 45999 / 1000 = 45 and "45s". The button stays disabled until
        // onFinish re-enables it with the retry text.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                yan_zheng_ma.setText(l / 1000 + "s");
                yan_zheng_ma.setEnabled(false);
                yan_zheng_ma.setClickable(false);
            }

            @Override
            public void onFinish() {
                yan_zheng_ma.setText("重新获取");
                yan_zheng_ma.setEnabled(true);
                yan_zheng_ma.setClickable(true);
            }
        };
    }

    //手机
    TextWatcher phoneWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable edi) {
            // Checks lengths only: an 11-character phone and a 6-character code enable the button
            // with the active background. Any other pair, such as a 10-character number, disables
            // it. Both watchers run the same test, so editing either field re-evaluates the pair.
            if (edi_phone.getText().toString().length() == 11 && edi_yang_zhen.getText().length() == 6) {
                tv_sure_phone.setEnabled(true);
                tv_sure_phone.setBackgroundResource(R.drawable.btn_cancel_shape);
            } else {
                tv_sure_phone.setEnabled(false);
                tv_sure_phone.setBackgroundResource(R.drawable.shape_bt_phone);
            }
        }
    };
    //短信
    TextWatcher passWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Same condition as phoneWatch, but this watcher also switches the text colour between
            // white and the c444444 colour resource.
            if (edi_phone.getText().toString().length() == 11 && edi_yang_zhen.getText().length() == 6) {
                tv_sure_phone.setEnabled(true);
                tv_sure_phone.setBackgroundResource(R.drawable.btn_cancel_shape);
                tv_sure_phone.setTextColor(getResources().getColor(R.color.white));
            } else {
                tv_sure_phone.setEnabled(false);
                tv_sure_phone.setBackgroundResource(R.drawable.shape_bt_phone);
                tv_sure_phone.setTextColor(getResources().getColor(R.color.c444444));
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                this.finish();
                break;
            case R.id.tv_yan_zheng:
                // A code is requested only for numbers StringUtils.isMobile accepts; otherwise a
                // toast asks for a valid number and the timer does not start.
                if (StringUtils.isMobile(edi_phone.getText().toString())) {
                    if (mPresenter != null) {
                        mPresenter.obtainSms(edi_phone.getText().toString().trim());
                    }
                    // The lockout starts as soon as the request is issued, regardless of whether
                    // the presenter later reports the SMS as sent.
                    countDownTimer.start();
                } else {
                    ToastUtils.showShort("请输入正确的手机号");
                }
                break;
            case R.id.tv_sure_phone:
                if (mPresenter != null) {
                    // Sends the trimmed phone and code; success is reported back through updateUI.
                    mPresenter.updatePhone(edi_phone.getText().toString().trim(), edi_yang_zhen.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    public void updateUI() {
        ToastUtils.showShort("修改成功");
        tv_sure_phone.setEnabled(false);
        if (tv_phone!=null){
            tv_phone.setText("提示:当前绑定(+86)" + SharedPreferencesHelper.getInstance().getData("mobile","") + "手机号");
        }
        finish();
    }

    /**
     * The remaining SetContract.View callbacks have no role on this screen and are left empty.
     */
    @Override
    public void updateName(String name) {

    }

    @Override
    public void onSuccessUserInfo(UserInfoBean bean) {

    }

    @Override
    public void updateUnWXBind() {

    }

    @Override
    public void updateWXBind(boolean bean) {

    }

    @Override
    public void unBindWXFail() {

    }

    @Override
    public void isOPenIdSuccess() {

    }

    @Override
    public void logOutSuccess() {

    }

    @Override
    public void logOutFail(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating yan_zheng_ma after the activity is gone.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

}

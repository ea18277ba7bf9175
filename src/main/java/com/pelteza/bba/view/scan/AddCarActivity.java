/*
 * Collects a car number, made of a prefix picked from a popup list and typed characters, plus a
 * second value typed into edt_car_jia, each entered through its own SafeKeyboard, and hands them
 * to the presenter for checking. Two text watchers run the same length test, so the commit button
 * follows whichever field last changed. On commit, a login flag read from SharedPreferencesHelper
 * decides between calling mPresenter.checkCarInfo and showing the LoginController's login dialog.
 * The presenter answers through checkSuccess, which posts an EventBus event and opens
 * LoginScanActivity, or through checkFail, which dims the window and shows an error dialog until
 * its button restores it. A back press first closes an open keyboard before it leaves the screen.
 */
package com.pelteza.bba.view.scan;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.contract.AddCarContract;
import com.pelteza.bba.contract.CommenLoginContract;
import com.pelteza.bba.controller.LoginController;
import com.pelteza.bba.presenter.main.AddCarPresenter;
import com.pelteza.bba.utlis.BaseDialogUtil;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.view.carmodel.LoginScanActivity;
import com.pelteza.bba.view.detection.adapter.SelectCarAdapter;
import com.pelteza.bba.view.scan.bean.ObtainQrBean2;
import com.pelteza.bba.view.scan.popuWindow.SelectCarPopu;
import com.pelteza.bba.widget.SafeKeyboard;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives presenter results through AddCarContract.View (checkSuccess, checkFail) and login
 * results through CommenLoginContract.View; loginSuccess does nothing.
 */
public class AddCarActivity extends BaseActivity<AddCarPresenter> implements AddCarContract.View, CommenLoginContract.View {

    @BindView(R.id.tv_car_jia)
    TextView tv_car_jia;
    @BindView(R.id.ll_car_num)
    LinearLayout ll_car_num;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.tv_car_num)
    TextView tv_car_num;
    @BindView(R.id.edt_car_num)
    EditText edt_car_num;
    @BindView(R.id.edt_car_jia)
    EditText edt_car_jia;

    /**
     * safeKeyboard types into edt_car_num inside keyboardContainer; safeKeyboard1 types into
     * edt_car_jia inside keyboardContainer1.
     */
    private SafeKeyboard safeKeyboard;
    private SafeKeyboard safeKeyboard1;
    private LinearLayout keyboardContainer;
    private LinearLayout keyboardContainer1;
    /**
     * Created once in initView and reused on every tv_car_jia tap; its content view is replaced on
     * each show.
     */
    private Dialog dialog;
    private BaseDialogUtil baseDialogUtil;
    /**
     * Shared by checkFail and its button listener, which dim the window and then restore it.
     */
    private WindowManager.LayoutParams lp;
    /**
     * views is inflated only to read the id of safeKeyboardLetter, which both keyboards receive.
     */
    @SuppressLint("InflateParams")

    private View views;
    private SelectCarPopu selectCarPopu;
    /**
     * Kept as a field so the popup's item callback indexes the same array the popup was built
     * from.
     */
    private String[] items;
    @BindView(R.id.ll_contain)
    RelativeLayout ll_contain;

    @BindView(R.id.rl_contain_car)
    RelativeLayout rl_contain_car;

    @BindView(R.id.rl_contain_jia)
    RelativeLayout rl_contain_jia;

    @BindView(R.id.ll_car_jia)
    LinearLayout ll_car_jia;
    private LoginController loginController;

    @Override
    protected void initInjector() {
        // Fills mPresenter through the activity component; AddCarActivity_MembersInjector does the
        // actual assignment.
        mActivityComponent.inject(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        // Created here so the commit branch of onViewOnClick and onDestroy always find it
        // non-null.
        loginController=new LoginController<>(this,this);
        keyboardContainer = findViewById(R.id.keyboardViewPlace);
        keyboardContainer1 = findViewById(R.id.keyboardViewPlace1);
        // Inflated with a null parent, so it is never attached; it exists only for the id lookup
        // below.
        views = LayoutInflater.from(this).inflate(R.layout.layout_keyboard_containor, null);

        //绑定键盘
        safeKeyboard = new SafeKeyboard(this, keyboardContainer, edt_car_num, R.layout.layout_keyboard_containor,
                views.findViewById(R.id.safeKeyboardLetter).getId());
        safeKeyboard.setDelDrawable(getResources().getDrawable(R.drawable.icon_del));

        safeKeyboard1 = new SafeKeyboard(this, keyboardContainer1, edt_car_jia, R.layout.layout_keyboard_containor,
                views.findViewById(R.id.safeKeyboardLetter).getId());
        safeKeyboard1.setDelDrawable(getResources().getDrawable(R.drawable.icon_del));

        // Both fields need a watcher because the button depends on the two lengths together.
        edt_car_num.addTextChangedListener(edtCarNUm);
        edt_car_jia.addTextChangedListener(edtCarJia);

        dialog = new Dialog(AddCarActivity.this, R.style.fullDailog);

        // Touching ll_car_jia closes the dialog and both keyboards; returning false leaves the
        // touch unconsumed, so other handlers still receive it.
        ll_car_jia.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (safeKeyboard != null && safeKeyboard.isShow()) {
                    safeKeyboard.hideKeyboard();
                }
                if (safeKeyboard1 != null && safeKeyboard1.isShow()) {
                    safeKeyboard1.hideKeyboard();
                }
                return false;
            }
        });


    }

    @OnClick({R.id.tv_car_jia, R.id.ll_car_num, R.id.tv_commit, R.id.img_back,R.id.edt_car_jia,R.id.edt_car_num})
    public void onViewOnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_car_num:
                // A new popup and item list are built on each tap, so the callback below always
                // refers to the current array.
                items = getResources().getStringArray(R.array.select_car);
                selectCarPopu = new SelectCarPopu(this, Arrays.asList(items), true);

                selectCarPopu.getSelectCarAdapter().setmOnItemClick(new SelectCarAdapter.OnItemClick() {
                    @Override
                    public void onClicks(int pos) {
                        // pos indexes items, the same list passed to the popup, so the chosen
                        // entry becomes the prefix.
                        tv_car_num.setText(items[pos]);
                    }
                });
                // The popup is shown anchored to ll_contain, then any open keyboard is hidden.
                selectCarPopu.showPopu(ll_contain);
                if (safeKeyboard.isShow() && safeKeyboard != null) {
                    safeKeyboard.hideKeyboard();
                }
                if (safeKeyboard1 != null) {
                    safeKeyboard1.hideKeyboard();
                }
                break;
            case R.id.tv_car_jia:
                // The dialog is shown before its content is set; a fresh layout is inflated each
                // time so the cancel listener belongs to the visible view, and ColorDrawable(0)
                // gives a fully transparent window background.
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                View jiaHeaderLayout = LayoutInflater.from(AddCarActivity.this).inflate(R.layout.layout_car_jia, null);
                jiaHeaderLayout.findViewById(R.id.img_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.setContentView(jiaHeaderLayout);
                break;
            case R.id.edt_car_num:
                // INVISIBLE, not GONE, keeps the other container's layout space while only one
                // keyboard area shows.
                keyboardContainer.setVisibility(View.VISIBLE);
                keyboardContainer1.setVisibility(View.INVISIBLE);
                break;
            case R.id.edt_car_jia:
                keyboardContainer.setVisibility(View.INVISIBLE);
                keyboardContainer1.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_commit:
                // The flag defaults to false, so with nothing stored the login dialog appears
                // instead of the check.
                boolean isLogin=(boolean)SharedPreferencesHelper.getInstance().getData("false",false);
                if (isLogin){
                    if (mPresenter!=null){
                        // The number sent is the prefix text followed directly by the trimmed
                        // typed text, e.g. prefix "X" and " 123456 " become "X123456".
                        mPresenter.checkCarInfo(tv_car_num.getText()+edt_car_num.getText().toString().trim(),edt_car_jia.getText().toString().trim());
                    }
                }else {
                    loginController.showLoginDialog();
                }
                break;
        }
    }

    @Override
    public void checkSuccess(ObtainQrBean2 bean2) {
        // Posts the string "relater" to the default EventBus before the screen changes.
        EventBus.getDefault().post("relater");
        // LoginScanActivity gets isScan=true, the checked bean as scanData and from="add"; finish
        // removes this screen from the back stack.
        Intent intent = new Intent(this, LoginScanActivity.class);
        intent.putExtra("isScan", true);
        intent.putExtra("scanData", bean2);
        intent.putExtra("from","add");
        startActivity(intent);
        finish();

    }
    @Override
    public void checkFail(String data) {
        // Each failure builds a new dialog and overwrites baseDialogUtil; alpha 0.6 dims this
        // activity's window behind it.
        baseDialogUtil = BaseDialogUtil.showDialog(this, R.layout.layout_add_fail);
        lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        // The text is a fixed heading line followed by the message passed in, on its own line.
        baseDialogUtil.setText(R.id.tv_content, "添加失败\n" + data);
        baseDialogUtil.getView(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseDialogUtil.dismiss();
                //关闭弹窗遮罩
                lp = getWindow().getAttributes();
                //窗口透明度
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_car;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (baseDialogUtil != null) {
            baseDialogUtil.cancel();
            baseDialogUtil = null;
        }
        loginController.onDestoy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent.onResume and onPause are paired so each visible period of this screen is
        // recorded.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Only afterTextChanged does work; the other two callbacks are required by TextWatcher.
     */
    TextWatcher edtCarNUm = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // After trimming, the number needs at least 6 characters and the second value at least
            // 2: "ABC123" with "AB" enables the button, "ABCDE" with "AB" does not.
            if (edt_car_num.getText().toString().trim().length() > 5 && edt_car_jia.getText().toString().trim().length() > 1) {
                tv_commit.setBackgroundResource(R.drawable.btn_cancel_shape);
                tv_commit.setClickable(true);
                tv_commit.setEnabled(true);
            } else {
                tv_commit.setBackgroundResource(R.drawable.btn_get_code);
                tv_commit.setClickable(false);
                tv_commit.setEnabled(false);
            }
        }
    };
    /**
     * Same rule as edtCarNUm, run when the second field changes.
     */
    TextWatcher edtCarJia = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (edt_car_num.getText().toString().trim().length() > 5 && edt_car_jia.getText().toString().trim().length() > 1) {
                tv_commit.setBackgroundResource(R.drawable.btn_cancel_shape);
                tv_commit.setClickable(true);
                tv_commit.setEnabled(true);
            } else {
                tv_commit.setBackgroundResource(R.drawable.btn_get_code);
                tv_commit.setClickable(false);
                tv_commit.setEnabled(false);
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled here; repeats of a held key go straight to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if ((safeKeyboard.isShow())) {
                safeKeyboard.hideKeyboard();
                // Returning false without calling super keeps the activity open; only one keyboard
                // is hidden per press, safeKeyboard first.
                return false;
            } else if (safeKeyboard1.isShow()) {
                safeKeyboard1.hideKeyboard();
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void loginSuccess(String data) {

    }
}

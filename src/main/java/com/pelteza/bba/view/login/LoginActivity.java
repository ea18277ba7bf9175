/*
 * Login screen that plays an intro Lottie animation and a pulsing add button, and routes taps to a
 * login dialog, a camera-gated car scan, or a browse-by-brand screen. initView builds the
 * LoginController with this activity as both context and view. loginSuccess, updateUserInfo and
 * loginNetError implement the view contracts for login results. Either success path opens
 * MainActivity and finishes this screen. onDestroy stops both animations and tears down the
 * controller, so initView must have run first.
 */
package com.pelteza.bba.view.login;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.UserInfoBean;
import com.pelteza.bba.contract.CommenLoginContract;
import com.pelteza.bba.controller.LoginController;
import com.pelteza.bba.presenter.login.LoginPresenter;
import com.pelteza.bba.utlis.CommonUtils;
import com.pelteza.bba.utlis.FileUtils;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.chat.utils.ChatUpdateInfoUtils;
import com.pelteza.bba.view.chat.utils.ThreadUtil;
import com.pelteza.bba.view.login.inter.LoginContract;
import com.pelteza.bba.view.main.MainActivity;
import com.pelteza.bba.view.main.home.bean.MineCarBean2;
import com.pelteza.bba.view.permission.RxPermissions;
import com.pelteza.bba.view.scan.ScanCarActivity;
import com.pelteza.bba.view.selectbrand.SelectBrandActivity;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View , CommenLoginContract.View{
    protected static String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    @BindView(R.id.login_username)//用户名登录
            TextView login_username;
    @BindView(R.id.lv_car)
    LottieAnimationView lv_car;
    @BindView(R.id.rl_contain)
    RelativeLayout rl_contain;
    @BindView(R.id.login_usericon)//头像登录
            ImageView login_usericon;
    /**
     * Created in initView and shared by the name and avatar taps, which both open its login
     * dialog.
     */
    private LoginController loginController;

    @BindView(R.id.iv_add)
    ImageView iv_add;
    /**
     * Kept so onDestroy can cancel the pulse, which otherwise repeats forever.
     */
    private ObjectAnimator animator;

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }


    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void initView() {
        // Must exist before any tap reaches onViewClick, which asks for the camera permission
        // through it.
        permissions = new RxPermissions(this);

        // 沉浸式状态栏
        StatusBarUtil.darkMode(this);
        // 禁止右滑返回
        if (swipeBackLayout != null) swipeBackLayout.setEnableGesture(false);
        loginController = new LoginController<>(this, this);

        /**
         * 自定义动画在.json文件中更改
         */
        LottieComposition composition = LottieComposition.Factory.fromFileSync(this, "login_show.json");

        if (lv_car.isAnimating()) { //如果此刻在加载动画则停止动画
            lv_car.cancelAnimation();
        }
        lv_car.setImageAssetsFolder("login");  //载入本地图片
        lv_car.setProgress(0); //从起点开始
        lv_car.setComposition(composition);
        lv_car.playAnimation(); //开始播放动画
        initAddView();
    }
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    private void initAddView(){
        // Each holder scales from 1 down to 0.8 and back to 1, and the runs last 1000 ms each.
        // With INFINITE repeats in REVERSE mode the icon keeps pulsing until onDestroy cancels it.
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("scaleX",1f,0.8f,1f);
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("scaleY",1f,0.8f,1f);
        animator = ObjectAnimator.ofPropertyValuesHolder(iv_add,holder1,holder2);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    @SuppressLint("NewApi")
    public void loginSuccess(String msg) {
        // finish removes the login screen, so Back from MainActivity does not return here.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void updateUserInfo(UserInfoBean response) {
        viewProxy.hideLoading();

        // The empty-string prefix turns a null image URL into the text "null" before it is used
        // below.
        final String headUrl = "" + response.getImgUrl();
        ChatUpdateInfoUtils.updateUserName("" + response.getName());
        // The avatar is saved off the UI thread, and only when external storage is present; the
        // activity moves on without waiting for it.
        ThreadUtil.runInThread(new Runnable() {
            @Override
            public void run() {
                if (CommonUtils.haveSDCard()) {
                    FileUtils.saveHeadUrl(StringUtils.getImageUrl(headUrl), "minHead.jpg");
                }
            }
        });

        // A user with at least one car starts MainActivity on page 3 with the look-related
        // preferences reset; colorValue is stored as the text "null". A user with zero cars starts
        // on page 0.
        if (response.getCarAmount() > 0) {
            SharedPreferencesHelper.getInstance().saveData("look", "");
            SharedPreferencesHelper.getInstance().saveData("isFristLook", false);
            SharedPreferencesHelper.getInstance().saveData("isDepthLook", false);
            SharedPreferencesHelper.getInstance().saveData("colorValue", null + "");
            SharedPreferencesHelper.getInstance().saveData("showPage", 3);
        } else {
            SharedPreferencesHelper.getInstance().saveData("showPage", 0);
        }

        SharedPreferencesHelper.getInstance().saveData("false", true);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void loginNetError() {
        ToastUtils.showShort("服务器连接异常，请稍后重试");
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the call in onPause to bracket the time this screen is in the foreground for
        // analytics.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    private RxPermissions permissions;

    @OnClick({R.id.login_usericon, R.id.login_username, R.id.rl_add, R.id.tv_look})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // The name tap and the avatar tap below open the same login dialog.
            case R.id.login_username:
                //用户名登录
                if (loginController != null) {
                    loginController.showLoginDialog();
                }
                break;
            case R.id.rl_add:
                // Analytics event "3" is recorded on every scan tap, before the permission prompt.
                MobclickAgent.onEvent(this, "3");
                // The scanner opens only when the camera permission result is true; a denial shows
                // a toast and stays here. The extra type=login marks the scan screen as opened
                // from login.
                permissions.request(Manifest.permission.CAMERA)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    Intent intent = new Intent(LoginActivity.this, ScanCarActivity.class);
                                    intent.putExtra("type","login");
                                    startActivity(intent);
                                } else {
                                    ToastUtils.showShort("扫码之前请允许拍照权限");
                                }
                            }

                            // Errors and completion are ignored; only the granted flag in onNext
                            // matters.
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });

                break;

            case R.id.login_usericon:
                //头像登录
                if (loginController != null) {
                    loginController.showLoginDialog();
                }
                break;
            case R.id.tv_look:
                // Event "4" records the browse tap. The from extra marks the brand picker as
                // opened from login, and this screen stays on the back stack.
                MobclickAgent.onEvent(this, "4");
                Intent intent = new Intent(this, SelectBrandActivity.class);
                intent.putExtra("from", "loginLook");
                startActivity(intent);
                break;

            default:
                break;
        }
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are removed before cancelling, so no animator callback runs during teardown.
        if (lv_car != null) {
            lv_car.removeAllAnimatorListeners();
            lv_car.cancelAnimation();
        }

        if (animator != null) {
            animator.cancel();
        }

        // Relies on initView having created the controller.
        loginController.onDestoy();
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createChan() {

    }

    /**
     * These contract methods have no effect on this screen.
     */
    @Override
    public void getUserCar() {
    }

    @Override
    public void loadUserCar(List<MineCarBean2> list) {
    }

    @Override
    public void updateUI(String result) {
    }

    @Override
    public void onRelateSuccess() {
    }
}

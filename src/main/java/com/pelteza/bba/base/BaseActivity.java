package com.pelteza.bba.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.pelteza.bba.app.DHApplication;
import com.pelteza.bba.bean.BaseCallModel;
import com.pelteza.bba.component_dagger.ActivityComponentm;
import com.pelteza.bba.component_dagger.DaggerActivityComponentm;
import com.pelteza.bba.module_dagger.ActivityModule;
import com.pelteza.bba.utlis.BaseViewProxy;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.login.LoginActivity;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen. onCreate sets the layout from getLayoutId(), binds the @BindView fields,
 * lets the subclass inject itself through mActivityComponent (initInjector), attaches the
 * presenter and then calls initView().
 */
public abstract class BaseActivity<T extends BaseContract.BasePresenter> extends RxAppCompatActivity implements BaseContract.BaseView {

    /**
     * Filled by the subclass's initInjector; stays null for screens that inject nothing.
     */
    @Inject
    protected T mPresenter;

    protected ActivityComponentm mActivityComponent;

    /**
     * Loading dialog of this screen.
     */
    public BaseViewProxy viewProxy;

    protected SwipeBackLayout swipeBackLayout;

    private Unbinder unbinder;

    private BroadcastReceiver netReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewProxy = new BaseViewProxy(this);
        swipeBackLayout = new SwipeBackLayout(this);
        mActivityComponent = DaggerActivityComponentm.builder()
                .applicationComponent(DHApplication.getInstance().getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initInjector();
        attachView();
        initView();
        registerNetReceiver();
    }

    /**
     * Layout resource of the screen.
     */
    protected abstract int getLayoutId();

    /**
     * Calls mActivityComponent.inject(this) in screens that have a presenter.
     */
    protected abstract void initInjector();

    protected abstract void initView();

    @SuppressWarnings("unchecked")
    private void attachView() {
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    /**
     * Listens for connectivity changes and hands them to onNetChange.
     */
    private void registerNetReceiver() {
        netReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The sticky broadcast delivered on registration is the current state, not a
                // change.
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && !isInitialStickyBroadcast()) {
                    onNetChange(getNetWorkState());
                }
            }
        };
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * -1: no network, 0: mobile, 1: wifi.
     */
    private int getNetWorkState() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
    }

    /**
     * Called on every connectivity change with the new state (-1 none, 0 mobile, 1 wifi).
     */
    public void onNetChange(int netMobile) {
    }

    /**
     * Hides the soft keyboard if a view of this screen holds the focus.
     */
    public void hintKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Restarts the app from its launcher screen, e.g. after the language was changed.
     */
    public void restartApplication() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent == null) {
            intent = new Intent(this, LoginActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        if (viewProxy != null) {
            viewProxy.hideLoading();
        }
    }

    @Override
    public void showSuccess(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showFaild(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showNoNet() {
    }

    @Override
    public <E> LifecycleTransformer<BaseCallModel<E>> bindToLife() {
        return this.<BaseCallModel<E>>bindToLifecycle();
    }

    @Override
    protected void onDestroy() {
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
            netReceiver = null;
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (viewProxy != null) {
            viewProxy.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}

/*
 * Each call to onCreateView rebuilds the fragment's Dagger component from the application
 * component. It then runs the subclass injection and attaches the presenter again, and checks
 * connectivity once. Teardown is split in two: the view bindings go with each view, but the
 * presenter is detached only when the fragment itself is destroyed. A fragment whose view is
 * recreated from the back stack therefore keeps its presenter until the end.
 */
package com.pelteza.bba.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelteza.bba.app.DHApplication;
import com.pelteza.bba.bean.BaseCallModel;
import com.pelteza.bba.component_dagger.DaggerFragmentComponent;
import com.pelteza.bba.component_dagger.FragmentComponent;
import com.pelteza.bba.module_dagger.FragmentModule;
import com.pelteza.bba.utlis.ToastUtils;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.components.support.RxFragment;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the tab fragments. onCreateView inflates getLayoutId(), binds the @BindView fields,
 * lets the subclass inject itself through mFragmentComponent (initInjector), attaches the
 * presenter and calls initView(view). Without a network showNoNet() follows.
 */
public abstract class BaseFragment<T extends BaseContract.BasePresenter> extends RxFragment implements BaseContract.BaseView {

    /**
     * Filled by the subclass's initInjector; stays null for fragments that inject nothing.
     */
    @Inject
    protected T mPresenter;

    /**
     * Stays null until the first onCreateView, because it is built there.
     */
    protected FragmentComponent mFragmentComponent;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mFragmentComponent = DaggerFragmentComponent.builder()
                .applicationComponent(DHApplication.getInstance().getApplicationComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
        // Injection must come before attachView, which skips a null mPresenter. Running both
        // before initView means initView already sees an attached presenter.
        initInjector();
        attachView();
        initView(view);
        // Connectivity is checked only when the view is created. Later changes are not reported to
        // fragments, unlike BaseActivity's receiver.
        if (!isNetConnected()) {
            showNoNet();
        }
        return view;
    }

    protected abstract int getLayoutId();

    /**
     * Calls mFragmentComponent.inject(this) in fragments that have a presenter.
     */
    protected abstract void initInjector();

    protected abstract void initView(View view);

    @SuppressWarnings("unchecked")
    private void attachView() {
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    private boolean isNetConnected() {
        ConnectivityManager manager = (ConnectivityManager) DHApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing manager, no active network, or a network that is still connecting all count as
        // disconnected.
        return info != null && info.isConnected();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showSuccess(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showFaild(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * Called when the fragment's view is created without a network.
     */
    @Override
    public void showNoNet() {
    }

    @Override
    public <E> LifecycleTransformer<BaseCallModel<E>> bindToLife() {
        return this.<BaseCallModel<E>>bindToLifecycle();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bindings are released with the view because the fragment can outlive it and inflate
        // a new one. Nulling unbinder guards against a second unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is detached only when the fragment ends, not each time its view is
        // destroyed.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}

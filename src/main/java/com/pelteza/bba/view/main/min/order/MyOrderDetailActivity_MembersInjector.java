/*
 * Dagger members injector whose target is OrderDetailActivity. It supplies the same presenter type
 * as the MyOrderActivity injector and routes injection through
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.pelteza.bba.view.main.min.order;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.main.MyOrderPrestener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOrderDetailActivity_MembersInjector implements MembersInjector<OrderDetailActivity> {
    private final Provider<MyOrderPrestener> mPresenterProvider;

    public MyOrderDetailActivity_MembersInjector(Provider<MyOrderPrestener> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<OrderDetailActivity> create(Provider<MyOrderPrestener> mPresenterProvider) {
        return new MyOrderDetailActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(OrderDetailActivity instance) {
        // Rejects a null instance with a NullPointerException; otherwise the only member injected
        // is the presenter, taken from mPresenterProvider.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider);
        }
    }
}

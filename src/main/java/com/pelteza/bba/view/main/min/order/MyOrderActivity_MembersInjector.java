/*
 * Dagger members injector for MyOrderActivity. It holds a presenter provider, and when
 * injectMembers runs it passes the instance and that provider to
 * BaseActivity_MembersInjector.injectMPresenter, so presenter injection goes through the base
 * class's injector.
 */
package com.pelteza.bba.view.main.min.order;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.main.MyOrderPrestener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOrderActivity_MembersInjector implements MembersInjector<MyOrderActivity> {
    private final Provider<MyOrderPrestener> mPresenterProvider;

    public MyOrderActivity_MembersInjector(Provider<MyOrderPrestener> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MyOrderActivity> create(Provider<MyOrderPrestener> mPresenterProvider) {
        return new MyOrderActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(MyOrderActivity instance) {
        // A null instance fails fast with a NullPointerException before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider);
        }
    }
}

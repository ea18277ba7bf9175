/*
 * Supplies a CommitOrderActivity with a MyOrderPrestener. create wraps a provider of that
 * presenter, and injectMembers passes the provider on to
 * BaseActivity_MembersInjector.injectMPresenter. A null activity is rejected with
 * NullPointerException, so nothing is injected for it.
 */
package com.pelteza.bba.view.recordlist;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.main.MyOrderPrestener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommitOrderActivity_MembersInjector implements MembersInjector<CommitOrderActivity> {
    private final Provider<MyOrderPrestener> mPresenterProvider;

    public CommitOrderActivity_MembersInjector(Provider<MyOrderPrestener> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<CommitOrderActivity> create(Provider<MyOrderPrestener> mPresenterProvider) {
        return new CommitOrderActivity_MembersInjector(mPresenterProvider);
    }

    public void injectMembers(CommitOrderActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider);
        }
    }
}

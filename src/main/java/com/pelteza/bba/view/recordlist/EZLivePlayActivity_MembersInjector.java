/*
 * Supplies an EZLivePlayActivity with a TaskListPresenter. create wraps a provider of that
 * presenter, and injectMembers passes the provider on to
 * BaseActivity_MembersInjector.injectMPresenter. A null activity is rejected with
 * NullPointerException, so nothing is injected for it.
 */
package com.pelteza.bba.view.recordlist;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.main.TaskListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EZLivePlayActivity_MembersInjector implements MembersInjector<EZLivePlayActivity> {

    private final Provider<TaskListPresenter> mPresenterProvider;

    public EZLivePlayActivity_MembersInjector(Provider<TaskListPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<EZLivePlayActivity> create(Provider<TaskListPresenter> mPresenterProvider) {
        return new EZLivePlayActivity_MembersInjector(mPresenterProvider);
    }

    public void injectMembers(EZLivePlayActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider);
        }
    }
}

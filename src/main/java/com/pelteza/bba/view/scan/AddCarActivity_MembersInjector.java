/*
 * Fills the mPresenter field of an AddCarActivity from a Provider<AddCarPresenter>, delegating the
 * assignment to BaseActivity_MembersInjector.injectMPresenter. create wraps a provider in a new
 * injector, and injectMembers rejects a null instance with a NullPointerException before
 * injecting.
 */
package com.pelteza.bba.view.scan;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.main.AddCarPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCarActivity_MembersInjector implements MembersInjector<AddCarActivity> {
    private final Provider<AddCarPresenter> mPresenterProvider;

    public AddCarActivity_MembersInjector(Provider<AddCarPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<AddCarActivity> create(Provider<AddCarPresenter> mPresenterProvider) {
        return new AddCarActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(AddCarActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider);
        }
    }
}

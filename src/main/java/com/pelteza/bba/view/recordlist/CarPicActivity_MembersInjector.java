/*
 * Supplies a CarPicActivity with its presenter. create wraps a presenter provider, and
 * injectMembers passes that provider on to BaseActivity_MembersInjector.injectMPresenter. A null
 * activity is rejected with NullPointerException before anything is injected.
 */
package com.pelteza.bba.view.recordlist;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.main.CarPicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarPicActivity_MembersInjector implements MembersInjector<CarPicActivity> {
    private final Provider<CarPicPresenter> mPresenterProvider;

    public CarPicActivity_MembersInjector(Provider<CarPicPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<CarPicActivity> create(Provider<CarPicPresenter> mPresenterProvider) {
        return new CarPicActivity_MembersInjector(mPresenterProvider);
    }

    public void injectMembers(CarPicActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider);
        }
    }
}

/*
 * Supplies EditInfoActivity's presenter through Dagger member injection. create wraps a presenter
 * Provider. injectMembers hands that provider, not a fetched presenter, to
 * BaseActivity_MembersInjector.injectMPresenter, so the base activity's injection fills the field.
 */
package com.pelteza.bba.view.edtinfo;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.editinfo.EditInfoPrestener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditInfoActivity_MembersInjector implements MembersInjector<EditInfoActivity> {
    private final Provider<EditInfoPrestener> mPresenterProvider;

    public EditInfoActivity_MembersInjector(Provider<EditInfoPrestener> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<EditInfoActivity> create(Provider<EditInfoPrestener> mPresenterProvider) {
        return new EditInfoActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(EditInfoActivity instance) {
        // Rejects a null activity with NullPointerException before any injection happens.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
        }
    }
}

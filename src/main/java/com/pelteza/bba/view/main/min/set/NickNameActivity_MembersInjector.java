/*
 * Supplies the presenter to a NickNameActivity. create wraps a provider, and injectMembers passes
 * that provider to BaseActivity_MembersInjector.injectMPresenter, which fills the activity's
 * mPresenter.
 */
package com.pelteza.bba.view.main.min.set;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.main.SetPrestener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NickNameActivity_MembersInjector implements MembersInjector<NickNameActivity> {
  private final Provider<SetPrestener> mPresenterProvider;

  public NickNameActivity_MembersInjector(Provider<SetPrestener> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NickNameActivity> create(
      Provider<SetPrestener> mPresenterProvider) {
    return new NickNameActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NickNameActivity instance) {
    // A null activity is rejected with a NullPointerException before any injection takes place.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

/*
 * Supplies the presenter to a SetActivity. create wraps a provider, and injectMembers hands it to
 * BaseActivity_MembersInjector.injectMPresenter to fill mPresenter, rejecting a null activity with
 * a NullPointerException.
 */
package com.pelteza.bba.view.main.min.set;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.main.SetPrestener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetActivity_MembersInjector implements MembersInjector<SetActivity> {
  private final Provider<SetPrestener> mPresenterProvider;

  public SetActivity_MembersInjector(Provider<SetPrestener> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SetActivity> create(Provider<SetPrestener> mPresenterProvider) {
    return new SetActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SetActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

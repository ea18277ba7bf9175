package com.pelteza.bba.view.receive;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.receive.ReceivePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiveActivity_MembersInjector implements MembersInjector<ReceiveActivity> {
  private final Provider<ReceivePresenter> mPresenterProvider;

  public ReceiveActivity_MembersInjector(Provider<ReceivePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReceiveActivity> create(
      Provider<ReceivePresenter> mPresenterProvider) {
    return new ReceiveActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReceiveActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

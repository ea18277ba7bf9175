/*
 * Dagger members injector for SendActivity. create wraps a SendPresenter provider. injectMembers
 * rejects a null instance, then passes the instance and that provider to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.pelteza.bba.view.send;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.send.SendPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendActivity_MembersInjector implements MembersInjector<SendActivity> {
  private final Provider<SendPresenter> mPresenterProvider;

  public SendActivity_MembersInjector(Provider<SendPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SendActivity> create(Provider<SendPresenter> mPresenterProvider) {
    return new SendActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SendActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is handed over, not a presenter obtained from it.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

/*
 * Dagger members injector for Send2Activity that holds a SendPresenter provider. create wraps the
 * constructor, and injectMembers rejects a null activity before setting the presenter.
 */
package com.pelteza.bba.view.send;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.send.SendPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Send2Activity_MembersInjector implements MembersInjector<Send2Activity> {
  private final Provider<SendPresenter> mPresenterProvider;

  public Send2Activity_MembersInjector(Provider<SendPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<Send2Activity> create(Provider<SendPresenter> mPresenterProvider) {
    return new Send2Activity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(Send2Activity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Delegates to BaseActivity's injector, passing the provider rather than a presenter instance.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

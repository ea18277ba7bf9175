/*
 * Fills in a SexSelectActivity's presenter from a Provider of SetPrestener by passing the activity
 * and the provider to BaseActivity_MembersInjector.injectMPresenter. injectMembers throws
 * NullPointerException for a null activity. create is a static shortcut for the constructor.
 */
package com.pelteza.bba.view.main.min.set;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.main.SetPrestener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SexSelectActivity_MembersInjector implements MembersInjector<SexSelectActivity> {
  /**
   * The provider is asked for a presenter on each injection. Whether that yields a new or a shared
   * instance depends on the provider.
   */
  private final Provider<SetPrestener> mPresenterProvider;

  public SexSelectActivity_MembersInjector(Provider<SetPrestener> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SexSelectActivity> create(Provider<SetPrestener> mPresenterProvider) {
    return new SexSelectActivity_MembersInjector(mPresenterProvider);}

  @Override
  public void injectMembers(SexSelectActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

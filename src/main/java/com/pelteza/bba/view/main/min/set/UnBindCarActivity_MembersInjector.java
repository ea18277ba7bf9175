/*
 * Fills in an UnBindCarActivity's presenter from a Provider of UnBindCarPresenter by passing the
 * activity and the provider to BaseActivity_MembersInjector.injectMPresenter. injectMembers throws
 * NullPointerException for a null activity, and create is a static shortcut for the constructor.
 */
package com.pelteza.bba.view.main.min.set;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.main.UnBindCarPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnBindCarActivity_MembersInjector implements MembersInjector<UnBindCarActivity> {
  /**
   * The provider is asked for a presenter on each injection. Whether that yields a new or a shared
   * instance depends on the provider.
   */
  private final Provider<UnBindCarPresenter> mPresenterProvider;

  public UnBindCarActivity_MembersInjector(Provider<UnBindCarPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UnBindCarActivity> create(
      Provider<UnBindCarPresenter> mPresenterProvider) {
    return new UnBindCarActivity_MembersInjector(mPresenterProvider);}

  @Override
  public void injectMembers(UnBindCarActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

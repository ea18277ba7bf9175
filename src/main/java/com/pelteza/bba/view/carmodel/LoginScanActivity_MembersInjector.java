/*
 * Injects a presenter into a LoginScanActivity by handing the stored provider to the shared
 * base-activity injector. Nothing is set on the activity itself beyond what that helper does.
 */
package com.pelteza.bba.view.carmodel;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.login.LoginScanPrestener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginScanActivity_MembersInjector implements MembersInjector<LoginScanActivity> {
  private final Provider<LoginScanPrestener> mPresenterProvider;

  public LoginScanActivity_MembersInjector(Provider<LoginScanPrestener> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginScanActivity> create(
      Provider<LoginScanPrestener> mPresenterProvider) {
    return new LoginScanActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginScanActivity instance) {
    // A null activity is rejected here, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

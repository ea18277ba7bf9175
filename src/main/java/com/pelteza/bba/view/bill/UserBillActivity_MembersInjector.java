/*
 * Sets UserBillActivity's presenter for Dagger: create wraps a Provider of BillPrestener, and
 * injectMembers rejects a null activity with a NullPointerException before handing that provider
 * to BaseActivity_MembersInjector to fill mPresenter.
 */
package com.pelteza.bba.view.bill;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.bill.BillPrestener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserBillActivity_MembersInjector implements MembersInjector<UserBillActivity> {
  private final Provider<BillPrestener> mPresenterProvider;

  /**
   * The provider is kept for every later injectMembers call, so one injector can serve several
   * activity instances.
   */
  public UserBillActivity_MembersInjector(Provider<BillPrestener> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserBillActivity> create(Provider<BillPrestener> mPresenterProvider) {
    return new UserBillActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserBillActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

/*
 * Hands a SelectBrandActivity its presenter when injected: injectMembers refuses a null instance
 * and then passes the activity and the SelectBrandPresten provider to
 * BaseActivity_MembersInjector.injectMPresenter, so the presenter lands in the field that the base
 * class declares.
 */
package com.pelteza.bba.view.selectbrand;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.login.SelectBrandPresten;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectBrandActivity_MembersInjector implements MembersInjector<SelectBrandActivity> {
  /**
   * Supplies the presenter on each injection, and is kept from create or the constructor.
   */
  private final Provider<SelectBrandPresten> mPresenterProvider;

  public SelectBrandActivity_MembersInjector(Provider<SelectBrandPresten> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectBrandActivity> create(
      Provider<SelectBrandPresten> mPresenterProvider) {
    return new SelectBrandActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectBrandActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

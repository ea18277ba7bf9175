/*
 * Injects PhoneContactActivity's presenter. The injector holds a Provider of SearchPhonePresenter
 * and, for each activity passed to injectMembers, hands that provider to the base activity's
 * presenter injection.
 */
package com.pelteza.bba.view.phonecontact;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.serachPhone.SearchPhonePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneContactActivity_MembersInjector
    implements MembersInjector<PhoneContactActivity> {
  private final Provider<SearchPhonePresenter> mPresenterProvider;

  public PhoneContactActivity_MembersInjector(Provider<SearchPhonePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<PhoneContactActivity> create(
      Provider<SearchPhonePresenter> mPresenterProvider) {
    return new PhoneContactActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PhoneContactActivity instance) {
    // A null activity is rejected before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

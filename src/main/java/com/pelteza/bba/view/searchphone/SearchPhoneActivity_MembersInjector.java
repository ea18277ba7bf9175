/*
 * Dagger members injector that sets SearchPhoneActivity's presenter from a Provider by delegating
 * to BaseActivity_MembersInjector.
 */
package com.pelteza.bba.view.searchphone;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.serachPhone.SearchPhonePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPhoneActivity_MembersInjector implements MembersInjector<SearchPhoneActivity> {
  private final Provider<SearchPhonePresenter> mPresenterProvider;

  public SearchPhoneActivity_MembersInjector(Provider<SearchPhonePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchPhoneActivity> create(
      Provider<SearchPhonePresenter> mPresenterProvider) {
    return new SearchPhoneActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchPhoneActivity instance) {
    // A null activity fails fast with a NullPointerException, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The mPresenter field is set through the base activity's injector, which receives the
    // provider itself.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

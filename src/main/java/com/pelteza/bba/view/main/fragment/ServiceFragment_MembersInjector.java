/*
 * Dagger members injector for ServiceFragment. It keeps the presenter provider, and injectMembers
 * passes that provider to the base fragment's injector, which sets mPresenter. A null instance
 * throws NullPointerException before anything is injected.
 */
package com.pelteza.bba.view.main.fragment;

import com.pelteza.bba.base.BaseFragment_MembersInjector;
import com.pelteza.bba.presenter.main.ServicePagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceFragment_MembersInjector implements MembersInjector<ServiceFragment> {
  private final Provider<ServicePagePresenter> mPresenterProvider;

  public ServiceFragment_MembersInjector(Provider<ServicePagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ServiceFragment> create(
      Provider<ServicePagePresenter> mPresenterProvider) {
    return new ServiceFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ServiceFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

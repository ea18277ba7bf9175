/*
 * Injects the presenter into IMConversationListFragment under Dagger's MembersInjector contract.
 * It holds a CarFanPresenter Provider and passes it to BaseFragment's injection helper.
 */
package com.pelteza.bba.tencent;

import com.pelteza.bba.base.BaseFragment_MembersInjector;
import com.pelteza.bba.presenter.main.CarFanPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IMConversationListFragment_MembersInjector implements MembersInjector<IMConversationListFragment> {
  private final Provider<CarFanPresenter> mPresenterProvider;

  public IMConversationListFragment_MembersInjector(Provider<CarFanPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IMConversationListFragment> create(
      Provider<CarFanPresenter> mPresenterProvider) {
    return new IMConversationListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IMConversationListFragment instance) {
    // Rejects a null fragment with NullPointerException before injecting anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter field lives in BaseFragment, so that class's helper sets it from the provider.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

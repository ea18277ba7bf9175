/*
 * Supplies the presenter to a HomeNewPageFragment for Dagger. The constructor or create keeps a
 * Provider of HomePagePresenter, and injectMembers hands that provider on to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.pelteza.bba.view.main.fragment;

import com.pelteza.bba.base.BaseFragment_MembersInjector;
import com.pelteza.bba.presenter.main.HomePagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeNewPageFragment_MembersInjector implements MembersInjector<HomeNewPageFragment> {

  private final Provider<HomePagePresenter> mPresenterProvider;

  public HomeNewPageFragment_MembersInjector(Provider<HomePagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeNewPageFragment> create(
      Provider<HomePagePresenter> mPresenterProvider) {
    return new HomeNewPageFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeNewPageFragment instance) {
    // Rejects a null fragment with NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider itself, not a presenter instance.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

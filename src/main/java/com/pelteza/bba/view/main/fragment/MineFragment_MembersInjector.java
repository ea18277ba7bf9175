/*
 * Dagger member injector for MineFragment: it passes the presenter provider to the base fragment's
 * injector, which sets mPresenter, so the presenter is ready for the fragment's callbacks.
 */
package com.pelteza.bba.view.main.fragment;

import com.pelteza.bba.base.BaseFragment_MembersInjector;
import com.pelteza.bba.presenter.main.ServicePagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<ServicePagePresenter> mPresenterProvider;

  public MineFragment_MembersInjector(Provider<ServicePagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MineFragment> create(
      Provider<ServicePagePresenter> mPresenterProvider) {
    return new MineFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    // Fails at once on a null fragment, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter field belongs to BaseFragment, so its injector does the assignment.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

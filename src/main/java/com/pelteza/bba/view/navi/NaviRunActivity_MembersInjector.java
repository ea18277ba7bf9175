/*
 * Dagger members injector for NaviRunActivity: it keeps the MapPrestener provider and, in
 * injectMembers, passes it to BaseActivity_MembersInjector.injectMPresenter for the given
 * activity.
 */
package com.pelteza.bba.view.navi;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.map.MapPrestener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NaviRunActivity_MembersInjector
    implements MembersInjector<NaviRunActivity> {
  private final Provider<MapPrestener> mPresenterProvider;

  public NaviRunActivity_MembersInjector(Provider<MapPrestener> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NaviRunActivity> create(
      Provider<MapPrestener> mPresenterProvider) {
    return new NaviRunActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NaviRunActivity instance) {
    // A null target fails at once with NullPointerException, before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

/*
 * Dagger members injector for NaviActivity: it keeps the MapPrestener provider and, in
 * injectMembers, passes it to BaseActivity_MembersInjector.injectMPresenter for the given
 * activity.
 */
package com.pelteza.bba.view.navi;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.map.MapPrestener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NaviActivity_MembersInjector
    implements MembersInjector<NaviActivity> {
  private final Provider<MapPrestener> mPresenterProvider;

  public NaviActivity_MembersInjector(Provider<MapPrestener> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NaviActivity> create(Provider<MapPrestener> mPresenterProvider) {
    return new NaviActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NaviActivity instance) {
    // A null target fails at once with NullPointerException, before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

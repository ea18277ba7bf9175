/*
 * Fills a ScanCarActivity's presenter from the given provider, reusing the base activity's
 * injector so mPresenter is set as for other BaseActivity subclasses.
 */
package com.pelteza.bba.view.scan;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.detail.ScanPrestener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanCarActivity_MembersInjector implements MembersInjector<ScanCarActivity> {
  private final Provider<ScanPrestener> mPresenterProvider;

  public ScanCarActivity_MembersInjector(Provider<ScanPrestener> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ScanCarActivity> create(
      Provider<ScanPrestener> mPresenterProvider) {
    return new ScanCarActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ScanCarActivity instance) {
    // A null target is rejected before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

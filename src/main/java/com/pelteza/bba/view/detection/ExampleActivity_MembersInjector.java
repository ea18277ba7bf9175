/*
 * Fills ExampleActivity's presenter from a Dagger provider. The constructor and create only store
 * the provider. injectMembers throws NullPointerException for a null activity and otherwise hands
 * the work to the base activity injector, which sets mPresenter from that provider.
 */
package com.pelteza.bba.view.detection;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.main.PrimaryPrestener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExampleActivity_MembersInjector implements MembersInjector<ExampleActivity> {
  private final Provider<PrimaryPrestener> mPresenterProvider;

  public ExampleActivity_MembersInjector(Provider<PrimaryPrestener> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ExampleActivity> create(
      Provider<PrimaryPrestener> mPresenterProvider) {
    return new ExampleActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ExampleActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

/*
 * Injects MapPickerActivity's presenter. create wraps a provider, and injectMembers rejects a null
 * activity with a NullPointerException. It then hands the provider to
 * BaseActivity_MembersInjector.injectMPresenter, which fills the inherited mPresenter used by the
 * activity.
 */
package com.pelteza.bba.view.address;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.address.AddressPrestener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapPickerActivity_MembersInjector implements MembersInjector<MapPickerActivity> {
  /**
   * Kept for the injector's whole life and reused on every injectMembers call.
   */
  private final Provider<AddressPrestener> mPresenterProvider;

  public MapPickerActivity_MembersInjector(Provider<AddressPrestener> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MapPickerActivity> create(
      Provider<AddressPrestener> mPresenterProvider) {
    return new MapPickerActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MapPickerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

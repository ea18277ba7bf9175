/*
 * Supplies CarPicPresenter instances to Dagger: each get call constructs a new presenter and runs
 * it through the stored members injector before returning it.
 */
package com.pelteza.bba.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CarPicPresenter_Factory implements Factory<CarPicPresenter> {
  private final MembersInjector<CarPicPresenter> carPicPresenterMembersInjector;

  public CarPicPresenter_Factory(MembersInjector<CarPicPresenter> carPicPresenterMembersInjector) {
    this.carPicPresenterMembersInjector = carPicPresenterMembersInjector;
  }

  @Override
  public CarPicPresenter get() {
    return MembersInjectors.injectMembers(carPicPresenterMembersInjector, new CarPicPresenter());
  }

  /**
   * Static entry point that wraps the given members injector in a new factory; get reuses that
   * injector for every presenter.
   */
  public static Factory<CarPicPresenter> create(
      MembersInjector<CarPicPresenter> carPicPresenterMembersInjector) {
    return new CarPicPresenter_Factory(carPicPresenterMembersInjector);
  }
}

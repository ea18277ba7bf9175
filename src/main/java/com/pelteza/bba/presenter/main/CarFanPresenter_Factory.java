/*
 * Supplies CarFanPresenter instances to Dagger: each get call constructs a new presenter and runs
 * it through the stored members injector before returning it.
 */
package com.pelteza.bba.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CarFanPresenter_Factory implements Factory<CarFanPresenter> {
  private final MembersInjector<CarFanPresenter> carFanPresenterMembersInjector;

  public CarFanPresenter_Factory(MembersInjector<CarFanPresenter> carFanPresenterMembersInjector) {
    this.carFanPresenterMembersInjector = carFanPresenterMembersInjector;
  }

  @Override
  public CarFanPresenter get() {
    return MembersInjectors.injectMembers(carFanPresenterMembersInjector, new CarFanPresenter());
  }

  /**
   * Static entry point that wraps the given members injector in a new factory; get reuses that
   * injector for every presenter.
   */
  public static Factory<CarFanPresenter> create(
      MembersInjector<CarFanPresenter> carFanPresenterMembersInjector) {
    return new CarFanPresenter_Factory(carFanPresenterMembersInjector);
  }
}

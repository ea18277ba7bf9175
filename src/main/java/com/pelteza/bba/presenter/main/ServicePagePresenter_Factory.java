/*
 * Dagger factory for ServicePagePresenter. Each get call constructs a fresh presenter and passes
 * it through the members injector given to the constructor, so field injection completes before
 * the caller receives it; create is a static shortcut for the constructor.
 */
package com.pelteza.bba.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ServicePagePresenter_Factory implements Factory<ServicePagePresenter> {
  private final MembersInjector<ServicePagePresenter> servicePagePresenterMembersInjector;

  public ServicePagePresenter_Factory(
      MembersInjector<ServicePagePresenter> servicePagePresenterMembersInjector) {
    this.servicePagePresenterMembersInjector = servicePagePresenterMembersInjector;
  }

  @Override
  public ServicePagePresenter get() {
    return MembersInjectors.injectMembers(
        servicePagePresenterMembersInjector, new ServicePagePresenter());
  }

  public static Factory<ServicePagePresenter> create(
      MembersInjector<ServicePagePresenter> servicePagePresenterMembersInjector) {
    return new ServicePagePresenter_Factory(servicePagePresenterMembersInjector);
  }
}

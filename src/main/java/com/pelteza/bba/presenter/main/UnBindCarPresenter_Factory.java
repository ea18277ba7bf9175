/*
 * Dagger Factory for UnBindCarPresenter. It keeps the members injector it was created with; each
 * get() constructs a new presenter, runs that injector on it and returns it, so every call yields
 * a separate instance.
 */
package com.pelteza.bba.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UnBindCarPresenter_Factory implements Factory<UnBindCarPresenter> {
  private final MembersInjector<UnBindCarPresenter> unBindCarPresenterMembersInjector;

  public UnBindCarPresenter_Factory(
      MembersInjector<UnBindCarPresenter> unBindCarPresenterMembersInjector) {
    this.unBindCarPresenterMembersInjector = unBindCarPresenterMembersInjector;
  }

  @Override
  public UnBindCarPresenter get() {
    // Building the instance before injecting keeps the order constructor first, fields second.
    return MembersInjectors.injectMembers(
        unBindCarPresenterMembersInjector, new UnBindCarPresenter());
  }

  public static Factory<UnBindCarPresenter> create(
      MembersInjector<UnBindCarPresenter> unBindCarPresenterMembersInjector) {
    return new UnBindCarPresenter_Factory(unBindCarPresenterMembersInjector);
  }
}

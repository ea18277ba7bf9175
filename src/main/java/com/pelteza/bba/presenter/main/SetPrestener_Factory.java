/*
 * Dagger Factory for SetPrestener. Each get() builds a new presenter and then runs the members
 * injector on it, so openId is not shared between instances made by separate calls.
 */
package com.pelteza.bba.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SetPrestener_Factory implements Factory<SetPrestener> {
  private final MembersInjector<SetPrestener> setPrestenerMembersInjector;

  public SetPrestener_Factory(MembersInjector<SetPrestener> setPrestenerMembersInjector) {
    this.setPrestenerMembersInjector = setPrestenerMembersInjector;
  }

  @Override
  public SetPrestener get() {
    // Construction comes first, so the injector always works on a fully built instance before it
    // is returned.
    return MembersInjectors.injectMembers(setPrestenerMembersInjector, new SetPrestener());
  }

  public static Factory<SetPrestener> create(
      MembersInjector<SetPrestener> setPrestenerMembersInjector) {
    return new SetPrestener_Factory(setPrestenerMembersInjector);
  }
}

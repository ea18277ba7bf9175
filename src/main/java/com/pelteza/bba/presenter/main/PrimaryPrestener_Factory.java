/*
 * Dagger factory for PrimaryPrestener: get builds a new instance with the no-argument constructor,
 * then runs the held members injector on it before returning it; create simply wraps the injector
 * in a new factory.
 */
package com.pelteza.bba.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PrimaryPrestener_Factory implements Factory<PrimaryPrestener> {
  private final MembersInjector<PrimaryPrestener> primaryPrestenerMembersInjector;

  public PrimaryPrestener_Factory(MembersInjector<PrimaryPrestener> primaryPrestenerMembersInjector) {
    this.primaryPrestenerMembersInjector = primaryPrestenerMembersInjector;
  }

  @Override
  public PrimaryPrestener get() {
    return MembersInjectors.injectMembers(primaryPrestenerMembersInjector, new PrimaryPrestener());
  }

  public static Factory<PrimaryPrestener> create(
      MembersInjector<PrimaryPrestener> primaryPrestenerMembersInjector) {
    return new PrimaryPrestener_Factory(primaryPrestenerMembersInjector);
  }
}

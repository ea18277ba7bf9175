/*
 * Supplies DeothPrestener instances to Dagger: each get call constructs a new presenter and runs
 * it through the stored members injector before returning it.
 */
package com.pelteza.bba.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DeothPrestener_Factory implements Factory<DeothPrestener> {
  private final MembersInjector<DeothPrestener> deothPrestenerMembersInjector;

  public DeothPrestener_Factory(MembersInjector<DeothPrestener> deothPrestenerMembersInjector) {
    this.deothPrestenerMembersInjector = deothPrestenerMembersInjector;
  }

  @Override
  public DeothPrestener get() {
    // This call compiles only because the factory shares a package with the package-private
    // constructor.
    return MembersInjectors.injectMembers(deothPrestenerMembersInjector, new DeothPrestener());
  }

  public static Factory<DeothPrestener> create(
      MembersInjector<DeothPrestener> deothPrestenerMembersInjector) {
    return new DeothPrestener_Factory(deothPrestenerMembersInjector);
  }
}

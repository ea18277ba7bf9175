/*
 * Supplies MateriPrestener instances. Each get() call constructs a new presenter with the
 * no-argument constructor, runs the stored members injector on that instance and returns it, so no
 * presenter is shared between callers through this factory.
 */
package com.pelteza.bba.presenter.materil;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MateriPrestener_Factory implements Factory<MateriPrestener> {
  private final MembersInjector<MateriPrestener> materiPrestenerMembersInjector;

  public MateriPrestener_Factory(MembersInjector<MateriPrestener> materiPrestenerMembersInjector) {
    this.materiPrestenerMembersInjector = materiPrestenerMembersInjector;
  }

  @Override
  public MateriPrestener get() {
    return MembersInjectors.injectMembers(
        materiPrestenerMembersInjector, new MateriPrestener());
  }

  /**
   * Static entry point that only wraps the supplied members injector; using it matches calling the
   * constructor.
   */
  public static Factory<MateriPrestener> create(
      MembersInjector<MateriPrestener> materiPrestenerMembersInjector) {
    return new MateriPrestener_Factory(materiPrestenerMembersInjector);
  }
}

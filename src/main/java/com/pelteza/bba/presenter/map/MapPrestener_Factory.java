/*
 * Supplies MapPrestener instances. Each get() call builds a fresh presenter with the no-argument
 * constructor and runs the stored members injector on it before returning it, so two calls never
 * return the same object.
 */
package com.pelteza.bba.presenter.map;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MapPrestener_Factory implements Factory<MapPrestener> {
  private final MembersInjector<MapPrestener> mapPrestenerMembersInjector;

  public MapPrestener_Factory(MembersInjector<MapPrestener> mapPrestenerMembersInjector) {
    this.mapPrestenerMembersInjector = mapPrestenerMembersInjector;
  }

  @Override
  public MapPrestener get() {
    return MembersInjectors.injectMembers(
        mapPrestenerMembersInjector, new MapPrestener());
  }

  /**
   * Static entry point that only wraps the given members injector; it behaves the same as calling
   * the constructor directly.
   */
  public static Factory<MapPrestener> create(MembersInjector<MapPrestener> mapPrestenerMembersInjector) {
    return new MapPrestener_Factory(mapPrestenerMembersInjector);
  }
}

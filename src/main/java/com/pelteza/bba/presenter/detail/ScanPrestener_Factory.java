/*
 * Supplies ScanPrestener for injection; it can call the package-private constructor because it is
 * in the same package, and each get returns a fresh presenter after the members injector has run
 * on it.
 */
package com.pelteza.bba.presenter.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ScanPrestener_Factory implements Factory<ScanPrestener> {
  private final MembersInjector<ScanPrestener> scanPrestenerMembersInjector;

  public ScanPrestener_Factory(MembersInjector<ScanPrestener> scanPrestenerMembersInjector) {
    this.scanPrestenerMembersInjector = scanPrestenerMembersInjector;
  }

  @Override
  public ScanPrestener get() {
    return MembersInjectors.injectMembers(scanPrestenerMembersInjector, new ScanPrestener());
  }

  public static Factory<ScanPrestener> create(
      MembersInjector<ScanPrestener> scanPrestenerMembersInjector) {
    return new ScanPrestener_Factory(scanPrestenerMembersInjector);
  }
}

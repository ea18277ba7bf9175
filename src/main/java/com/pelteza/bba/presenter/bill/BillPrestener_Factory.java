/*
 * Builds BillPrestener instances for Dagger: each new presenter is passed through the stored
 * members injector before get() returns it.
 */
package com.pelteza.bba.presenter.bill;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BillPrestener_Factory implements Factory<BillPrestener> {
  private final MembersInjector<BillPrestener> billPrestenerMembersInjector;

  public BillPrestener_Factory(MembersInjector<BillPrestener> billPrestenerMembersInjector) {
    this.billPrestenerMembersInjector = billPrestenerMembersInjector;
  }

  @Override
  public BillPrestener get() {
    return MembersInjectors.injectMembers(
        billPrestenerMembersInjector, new BillPrestener());
  }

  public static Factory<BillPrestener> create(
      MembersInjector<BillPrestener> billPrestenerMembersInjector) {
    // create() only wraps the given members injector in a new factory and holds no other state.
    return new BillPrestener_Factory(billPrestenerMembersInjector);
  }
}

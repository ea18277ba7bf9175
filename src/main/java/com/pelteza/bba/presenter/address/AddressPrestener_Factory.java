/*
 * Supplies AddressPrestener instances for Dagger: get() calls the package-private constructor,
 * applies the stored members injector to the new object and returns it.
 */
package com.pelteza.bba.presenter.address;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AddressPrestener_Factory implements Factory<AddressPrestener> {
  private final MembersInjector<AddressPrestener> addressPrestenerMembersInjector;

  public AddressPrestener_Factory(MembersInjector<AddressPrestener> addressPrestenerMembersInjector) {
    this.addressPrestenerMembersInjector = addressPrestenerMembersInjector;
  }

  @Override
  public AddressPrestener get() {
    // A new presenter is built on every call, because the factory keeps no instance between calls.
    return MembersInjectors.injectMembers(
        addressPrestenerMembersInjector, new AddressPrestener());
  }

  public static Factory<AddressPrestener> create(
      MembersInjector<AddressPrestener> addressPrestenerMembersInjector) {
    return new AddressPrestener_Factory(addressPrestenerMembersInjector);
  }
}

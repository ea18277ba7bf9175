/*
 * Supplies EditInfoPrestener for injection: each get constructs a new presenter and returns it
 * after the held members injector has filled its injected members.
 */
package com.pelteza.bba.presenter.editinfo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class EditInfoPrestener_Factory implements Factory<EditInfoPrestener> {
  private final MembersInjector<EditInfoPrestener> editInfoPrestenerMembersInjector;

  public EditInfoPrestener_Factory(
      MembersInjector<EditInfoPrestener> editInfoPrestenerMembersInjector) {
    this.editInfoPrestenerMembersInjector = editInfoPrestenerMembersInjector;
  }

  @Override
  public EditInfoPrestener get() {
    return MembersInjectors.injectMembers(
        editInfoPrestenerMembersInjector, new EditInfoPrestener());
  }

  /**
   * Static entry point that wraps the given members injector in a new factory.
   */
  public static Factory<EditInfoPrestener> create(
      MembersInjector<EditInfoPrestener> editInfoPrestenerMembersInjector) {
    return new EditInfoPrestener_Factory(editInfoPrestenerMembersInjector);
  }
}

/*
 * Dagger factory for SelectBrandPresten. Each get() creates a new presenter and runs the members
 * injector on it before returning, so callers never share an instance.
 */
package com.pelteza.bba.presenter.login;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SelectBrandPresten_Factory implements Factory<SelectBrandPresten> {
  private final MembersInjector<SelectBrandPresten> selectBrandPrestenMembersInjector;

  public SelectBrandPresten_Factory(
      MembersInjector<SelectBrandPresten> selectBrandPrestenMembersInjector) {
    this.selectBrandPrestenMembersInjector = selectBrandPrestenMembersInjector;
  }

  @Override
  public SelectBrandPresten get() {
    return MembersInjectors.injectMembers(
        selectBrandPrestenMembersInjector, new SelectBrandPresten());
  }

  /**
   * Builds a factory around the given members injector, the same as calling the constructor.
   */
  public static Factory<SelectBrandPresten> create(
      MembersInjector<SelectBrandPresten> selectBrandPrestenMembersInjector) {
    return new SelectBrandPresten_Factory(selectBrandPrestenMembersInjector);
  }
}

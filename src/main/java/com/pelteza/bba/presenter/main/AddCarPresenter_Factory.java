/*
 * Supplies AddCarPresenter instances to Dagger: each get call builds a presenter with its
 * no-argument constructor and passes it through the stored members injector before returning it.
 */
package com.pelteza.bba.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AddCarPresenter_Factory implements Factory<AddCarPresenter> {
  private final MembersInjector<AddCarPresenter> addCarPresenterMembersInjector;

  public AddCarPresenter_Factory(MembersInjector<AddCarPresenter> addCarPresenterMembersInjector) {
    this.addCarPresenterMembersInjector = addCarPresenterMembersInjector;
  }

  @Override
  public AddCarPresenter get() {
    return MembersInjectors.injectMembers(addCarPresenterMembersInjector, new AddCarPresenter());
  }

  /**
   * Static entry point that wraps the given members injector in a new factory; get reuses that
   * injector for every presenter.
   */
  public static Factory<AddCarPresenter> create(
      MembersInjector<AddCarPresenter> addCarPresenterMembersInjector) {
    return new AddCarPresenter_Factory(addCarPresenterMembersInjector);
  }
}

/*
 * Supplies ForwardPresenter instances to the injector: each get call makes a new presenter and
 * runs the stored members injector on it before returning it, so no instance is shared between
 * calls.
 */
package com.pelteza.bba.presenter.forward;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ForwardPresenter_Factory implements Factory<ForwardPresenter> {
  private final MembersInjector<ForwardPresenter> forwardPresenterMembersInjector;

  public ForwardPresenter_Factory(MembersInjector<ForwardPresenter> forwardPresenterMembersInjector) {
    this.forwardPresenterMembersInjector = forwardPresenterMembersInjector;
  }

  @Override
  public ForwardPresenter get() {
    return MembersInjectors.injectMembers(
        forwardPresenterMembersInjector, new ForwardPresenter());
  }

  /**
   * Static entry point that wraps the given members injector in a new factory.
   */
  public static Factory<ForwardPresenter> create(
      MembersInjector<ForwardPresenter> forwardPresenterMembersInjector) {
    return new ForwardPresenter_Factory(forwardPresenterMembersInjector);
  }
}

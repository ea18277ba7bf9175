/*
 * Dagger factory for ReceivePresenter: each get() builds a new presenter and runs the stored
 * members injector on it before returning it.
 */
package com.pelteza.bba.presenter.receive;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReceivePresenter_Factory implements Factory<ReceivePresenter> {
  private final MembersInjector<ReceivePresenter> receivePresenterMembersInjector;

  public ReceivePresenter_Factory(MembersInjector<ReceivePresenter> receivePresenterMembersInjector) {
    this.receivePresenterMembersInjector = receivePresenterMembersInjector;
  }

  @Override
  public ReceivePresenter get() {
    // injectMembers applies the injector to the new instance and returns that same instance.
    return MembersInjectors.injectMembers(
        receivePresenterMembersInjector, new ReceivePresenter());
  }

  public static Factory<ReceivePresenter> create(
      MembersInjector<ReceivePresenter> receivePresenterMembersInjector) {
    return new ReceivePresenter_Factory(receivePresenterMembersInjector);
  }
}

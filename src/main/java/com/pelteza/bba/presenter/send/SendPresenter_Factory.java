/*
 * Dagger factory for SendPresenter: get() builds a new presenter with its no-argument constructor
 * and applies the held MembersInjector to it before returning it. Each call therefore returns a
 * fresh instance.
 */
package com.pelteza.bba.presenter.send;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SendPresenter_Factory implements Factory<SendPresenter> {
  private final MembersInjector<SendPresenter> sendPresenterMembersInjector;

  public SendPresenter_Factory(MembersInjector<SendPresenter> sendPresenterMembersInjector) {
    this.sendPresenterMembersInjector = sendPresenterMembersInjector;
  }

  @Override
  public SendPresenter get() {
    return MembersInjectors.injectMembers(sendPresenterMembersInjector, new SendPresenter());
  }

  public static Factory<SendPresenter> create(
      MembersInjector<SendPresenter> sendPresenterMembersInjector) {
    return new SendPresenter_Factory(sendPresenterMembersInjector);
  }
}

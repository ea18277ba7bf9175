/*
 * Supplies LivePresenter instances. Each get call creates a new presenter and passes it through
 * the stored members injector before returning it; create only wraps the injector.
 */
package com.pelteza.bba.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LivePresenter_Factory implements Factory<LivePresenter> {
  /**
   * Applied to every presenter that get builds, before it is returned.
   */
  private final MembersInjector<LivePresenter> livePresenterMembersInjector;

  public LivePresenter_Factory(MembersInjector<LivePresenter> livePresenterMembersInjector) {
    this.livePresenterMembersInjector = livePresenterMembersInjector;
  }

  @Override
  public LivePresenter get() {
    return MembersInjectors.injectMembers(livePresenterMembersInjector, new LivePresenter());
  }

  public static Factory<LivePresenter> create(
      MembersInjector<LivePresenter> livePresenterMembersInjector) {
    return new LivePresenter_Factory(livePresenterMembersInjector);
  }
}

/*
 * Builds DetailPresenter instances for dependency injection: get creates a new presenter with its
 * no-argument constructor and runs the held members injector over it before returning it.
 */
package com.pelteza.bba.presenter.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DetailPresenter_Factory implements Factory<DetailPresenter> {
  private final MembersInjector<DetailPresenter> detailPresenterMembersInjector;

  public DetailPresenter_Factory(MembersInjector<DetailPresenter> detailPresenterMembersInjector) {
    this.detailPresenterMembersInjector = detailPresenterMembersInjector;
  }

  @Override
  public DetailPresenter get() {
    return MembersInjectors.injectMembers(
        detailPresenterMembersInjector, new DetailPresenter());
  }

  /**
   * Each call wraps the given injector in a new factory.
   */
  public static Factory<DetailPresenter> create(
      MembersInjector<DetailPresenter> detailPresenterMembersInjector) {
    return new DetailPresenter_Factory(detailPresenterMembersInjector);
  }
}

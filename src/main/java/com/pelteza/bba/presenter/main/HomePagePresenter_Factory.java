/*
 * Supplies HomePagePresenter instances. Each get call builds a new presenter with the no-argument
 * constructor and runs the stored members injector on it before returning it, so callers never
 * share an instance. The static create method only wraps an injector in this factory.
 */
package com.pelteza.bba.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HomePagePresenter_Factory implements Factory<HomePagePresenter> {
  private final MembersInjector<HomePagePresenter> homePagePresenterMembersInjector;

  public HomePagePresenter_Factory(
      MembersInjector<HomePagePresenter> homePagePresenterMembersInjector) {
    this.homePagePresenterMembersInjector = homePagePresenterMembersInjector;
  }

  @Override
  public HomePagePresenter get() {
    return MembersInjectors.injectMembers(
        homePagePresenterMembersInjector, new HomePagePresenter());
  }

  public static Factory<HomePagePresenter> create(
      MembersInjector<HomePagePresenter> homePagePresenterMembersInjector) {
    return new HomePagePresenter_Factory(homePagePresenterMembersInjector);
  }
}

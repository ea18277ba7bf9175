/*
 * Dagger factory for SearchPhonePresenter that holds one MembersInjector. create wraps that
 * injector in a new factory, and get() builds a presenter through its no-argument constructor and
 * runs the injector over it.
 */
package com.pelteza.bba.presenter.serachPhone;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SearchPhonePresenter_Factory implements Factory<SearchPhonePresenter> {
  private final MembersInjector<SearchPhonePresenter> searchPhonePresenterMembersInjector;

  public SearchPhonePresenter_Factory(
      MembersInjector<SearchPhonePresenter> searchPhonePresenterMembersInjector) {
    this.searchPhonePresenterMembersInjector = searchPhonePresenterMembersInjector;
  }

  @Override
  public SearchPhonePresenter get() {
    // A new presenter is built on every call; nothing here caches it.
    return MembersInjectors.injectMembers(
        searchPhonePresenterMembersInjector, new SearchPhonePresenter());
  }

  public static Factory<SearchPhonePresenter> create(
      MembersInjector<SearchPhonePresenter> searchPhonePresenterMembersInjector) {
    return new SearchPhonePresenter_Factory(searchPhonePresenterMembersInjector);
  }
}

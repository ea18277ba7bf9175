/*
 * Dagger Factory for UploadPresenter. create() wraps the given members injector, and each get()
 * constructs a fresh presenter and injects its members before returning it, so no instance is
 * reused across calls.
 */
package com.pelteza.bba.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UploadPresenter_Factory implements Factory<UploadPresenter> {
  private final MembersInjector<UploadPresenter> uploadPresenterMembersInjector;

  public UploadPresenter_Factory(MembersInjector<UploadPresenter> uploadPresenterMembersInjector) {
    this.uploadPresenterMembersInjector = uploadPresenterMembersInjector;
  }

  @Override
  public UploadPresenter get() {
    // The new presenter is injected before it is returned, so callers receive it with its members
    // already set.
    return MembersInjectors.injectMembers(uploadPresenterMembersInjector, new UploadPresenter());
  }

  public static Factory<UploadPresenter> create(
      MembersInjector<UploadPresenter> uploadPresenterMembersInjector) {
    return new UploadPresenter_Factory(uploadPresenterMembersInjector);
  }
}

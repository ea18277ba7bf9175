/*
 * Hands out GroupPresenter instances: every get call constructs a fresh presenter and passes it
 * through the stored members injector, which fills its injected members before it is returned.
 */
package com.pelteza.bba.presenter.group;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GroupPresenter_Factory implements Factory<GroupPresenter> {
  private final MembersInjector<GroupPresenter> groupPresenterMembersInjector;

  public GroupPresenter_Factory(MembersInjector<GroupPresenter> groupPresenterMembersInjector) {
    this.groupPresenterMembersInjector = groupPresenterMembersInjector;
  }

  @Override
  public GroupPresenter get() {
    return MembersInjectors.injectMembers(
        groupPresenterMembersInjector, new GroupPresenter());
  }

  /**
   * Static helper that wraps the supplied members injector in a new factory.
   */
  public static Factory<GroupPresenter> create(
      MembersInjector<GroupPresenter> groupPresenterMembersInjector) {
    return new GroupPresenter_Factory(groupPresenterMembersInjector);
  }
}

/*
 * Supplies MsgNotReadPresenter instances. Every get() call creates a new presenter with the
 * no-argument constructor, lets the stored members injector fill its injectable members, and
 * returns that instance, so successive calls yield distinct presenters.
 */
package com.pelteza.bba.presenter.msgNotRead;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MsgNotReadPresenter_Factory implements Factory<MsgNotReadPresenter> {
  private final MembersInjector<MsgNotReadPresenter> msgNotReadPresenterMembersInjector;

  public MsgNotReadPresenter_Factory(
      MembersInjector<MsgNotReadPresenter> msgNotReadPresenterMembersInjector) {
    this.msgNotReadPresenterMembersInjector = msgNotReadPresenterMembersInjector;
  }

  @Override
  public MsgNotReadPresenter get() {
    return MembersInjectors.injectMembers(
        msgNotReadPresenterMembersInjector, new MsgNotReadPresenter());
  }

  /**
   * Static entry point that wraps the given members injector in a new factory; it is equivalent to
   * the public constructor.
   */
  public static Factory<MsgNotReadPresenter> create(
      MembersInjector<MsgNotReadPresenter> msgNotReadPresenterMembersInjector) {
    return new MsgNotReadPresenter_Factory(msgNotReadPresenterMembersInjector);
  }
}

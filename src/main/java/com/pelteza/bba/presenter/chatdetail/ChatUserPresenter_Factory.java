/*
 * Supplies ChatUserPresenter instances for Dagger: get() calls the public constructor, applies the
 * stored members injector to the new object and returns it.
 */
package com.pelteza.bba.presenter.chatdetail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ChatUserPresenter_Factory implements Factory<ChatUserPresenter> {
  private final MembersInjector<ChatUserPresenter> chatUserPresenterMembersInjector;

  public ChatUserPresenter_Factory(
      MembersInjector<ChatUserPresenter> chatUserPresenterMembersInjector) {
    this.chatUserPresenterMembersInjector = chatUserPresenterMembersInjector;
  }

  @Override
  public ChatUserPresenter get() {
    // Every call builds a new presenter, because the factory itself holds no instance.
    return MembersInjectors.injectMembers(
        chatUserPresenterMembersInjector, new ChatUserPresenter());
  }

  public static Factory<ChatUserPresenter> create(
      MembersInjector<ChatUserPresenter> chatUserPresenterMembersInjector) {
    return new ChatUserPresenter_Factory(chatUserPresenterMembersInjector);
  }
}

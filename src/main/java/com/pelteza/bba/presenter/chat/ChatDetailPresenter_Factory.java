/*
 * Supplies ChatDetailPresenter instances for Dagger: get() calls the public constructor, then
 * applies the stored members injector to the new object before returning it.
 */
package com.pelteza.bba.presenter.chat;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ChatDetailPresenter_Factory implements Factory<ChatDetailPresenter> {
  private final MembersInjector<ChatDetailPresenter> chatDetailPresenterMembersInjector;

  public ChatDetailPresenter_Factory(
      MembersInjector<ChatDetailPresenter> chatDetailPresenterMembersInjector) {
    this.chatDetailPresenterMembersInjector = chatDetailPresenterMembersInjector;
  }

  @Override
  public ChatDetailPresenter get() {
    // Each call produces a separate presenter, because nothing is cached between calls.
    return MembersInjectors.injectMembers(
        chatDetailPresenterMembersInjector, new ChatDetailPresenter());
  }

  public static Factory<ChatDetailPresenter> create(
      MembersInjector<ChatDetailPresenter> chatDetailPresenterMembersInjector) {
    return new ChatDetailPresenter_Factory(chatDetailPresenterMembersInjector);
  }
}

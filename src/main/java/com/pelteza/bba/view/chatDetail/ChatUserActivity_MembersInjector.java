/*
 * Supplies ChatUserActivity's presenter from a Provider by handing the activity to
 * BaseActivity_MembersInjector.injectMPresenter. create and the constructor only store the
 * provider, and injectMembers does the work.
 */
package com.pelteza.bba.view.chatDetail;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.chatdetail.ChatUserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatUserActivity_MembersInjector implements MembersInjector<ChatUserActivity> {
  private final Provider<ChatUserPresenter> mPresenterProvider;

  public ChatUserActivity_MembersInjector(Provider<ChatUserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChatUserActivity> create(
      Provider<ChatUserPresenter> mPresenterProvider) {
    return new ChatUserActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChatUserActivity instance) {
    // A null activity is rejected with NullPointerException before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

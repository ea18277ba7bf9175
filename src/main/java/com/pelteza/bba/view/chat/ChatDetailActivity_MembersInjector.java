/*
 * Injects a presenter into a ChatDetailActivity by passing the stored provider to the shared
 * base-activity injector. Nothing is set on the activity itself beyond what that helper does.
 */
package com.pelteza.bba.view.chat;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.chat.ChatDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatDetailActivity_MembersInjector implements MembersInjector<ChatDetailActivity> {
  private final Provider<ChatDetailPresenter> mPresenterProvider;

  public ChatDetailActivity_MembersInjector(Provider<ChatDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChatDetailActivity> create(
      Provider<ChatDetailPresenter> mPresenterProvider) {
    return new ChatDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChatDetailActivity instance) {
    // A null activity is rejected before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

/*
 * Dagger member injector for IMChatUserActivity. It keeps the ChatUserPresenter provider given to
 * the constructor or to create. On injectMembers it hands the activity and that provider to
 * BaseActivity_MembersInjector.injectMPresenter. A null activity throws NullPointerException
 * before anything is injected.
 */
package com.pelteza.bba.view.chatDetail;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.chatdetail.ChatUserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IMChatUserActivity_MembersInjector implements MembersInjector<IMChatUserActivity> {
  private final Provider<ChatUserPresenter> mPresenterProvider;

  public IMChatUserActivity_MembersInjector(Provider<ChatUserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IMChatUserActivity> create(
      Provider<ChatUserPresenter> mPresenterProvider) {
    return new IMChatUserActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IMChatUserActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

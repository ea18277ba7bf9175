/*
 * Injects the presenter into IMConversationContentActivity under Dagger's MembersInjector
 * contract. It holds a ChatDetailPresenter Provider and hands it to BaseActivity's injection
 * helper.
 */
package com.pelteza.bba.tencent;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.chat.ChatDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IMConversationContentActivity_MembersInjector implements MembersInjector<IMConversationContentActivity> {
  private final Provider<ChatDetailPresenter> mPresenterProvider;

  public IMConversationContentActivity_MembersInjector(
      Provider<ChatDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IMConversationContentActivity> create(
      Provider<ChatDetailPresenter> mPresenterProvider) {
    return new IMConversationContentActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IMConversationContentActivity instance) {
    // A null target fails at once with NullPointerException, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter field belongs to BaseActivity, so its own injector helper sets it from the
    // provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

package com.pelteza.bba.view.notReadMsg;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.msgNotRead.MsgNotReadPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsgNotReadActivity_MembersInjector implements MembersInjector<MsgNotReadActivity> {
  private final Provider<MsgNotReadPresenter> mPresenterProvider;

  public MsgNotReadActivity_MembersInjector(Provider<MsgNotReadPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MsgNotReadActivity> create(
      Provider<MsgNotReadPresenter> mPresenterProvider) {
    return new MsgNotReadActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MsgNotReadActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

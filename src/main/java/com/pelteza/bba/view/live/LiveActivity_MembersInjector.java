/*
 * Supplies a LiveActivity with its presenter. create wraps a Provider of LivePresenter, and
 * injectMembers rejects a null activity, then passes the activity and that provider on to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.pelteza.bba.view.live;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.main.LivePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveActivity_MembersInjector implements MembersInjector<LiveActivity> {
  private final Provider<LivePresenter> mPresenterProvider;

  public LiveActivity_MembersInjector(Provider<LivePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LiveActivity> create(Provider<LivePresenter> mPresenterProvider) {
    return new LiveActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LiveActivity instance) {
    // Null is rejected before delegating, so a missing activity fails here with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

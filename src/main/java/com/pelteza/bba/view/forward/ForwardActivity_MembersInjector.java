/*
 * Dagger members injector for ForwardActivity. It holds a ForwardPresenter provider and, on
 * injection, passes that provider to the base activity's shared injectMPresenter instead of
 * handling the activity's own fields.
 */
package com.pelteza.bba.view.forward;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.forward.ForwardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForwardActivity_MembersInjector implements MembersInjector<ForwardActivity> {
  private final Provider<ForwardPresenter> mPresenterProvider;

  public ForwardActivity_MembersInjector(Provider<ForwardPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<ForwardActivity> create(
      Provider<ForwardPresenter> mPresenterProvider) {
    return new ForwardActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ForwardActivity instance) {
    // A null activity is rejected before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

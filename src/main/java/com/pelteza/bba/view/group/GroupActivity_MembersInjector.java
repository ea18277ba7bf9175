/*
 * Sets a GroupActivity's presenter from a Provider of GroupPresenter, leaving the assignment
 * itself to BaseActivity_MembersInjector.injectMPresenter; create is only a static way to build
 * the same injector.
 */
package com.pelteza.bba.view.group;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.group.GroupPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupActivity_MembersInjector implements MembersInjector<GroupActivity> {
  private final Provider<GroupPresenter> mPresenterProvider;

  public GroupActivity_MembersInjector(Provider<GroupPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GroupActivity> create(
      Provider<GroupPresenter> mPresenterProvider) {
    return new GroupActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GroupActivity instance) {
    // A null activity fails at once with a NullPointerException, before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

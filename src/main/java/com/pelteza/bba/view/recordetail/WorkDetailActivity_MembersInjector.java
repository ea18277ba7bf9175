/*
 * Dagger MembersInjector for WorkDetailActivity. It keeps the presenter provider, and
 * injectMembers hands the activity and that provider to BaseActivity's injector, which sets
 * mPresenter. A null instance raises a NullPointerException.
 */
package com.pelteza.bba.view.recordetail;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.main.TaskListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkDetailActivity_MembersInjector implements MembersInjector<WorkDetailActivity> {
  private final Provider<TaskListPresenter> mPresenterProvider;

  public WorkDetailActivity_MembersInjector(Provider<TaskListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkDetailActivity> create(
      Provider<TaskListPresenter> mPresenterProvider) {
    return new WorkDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

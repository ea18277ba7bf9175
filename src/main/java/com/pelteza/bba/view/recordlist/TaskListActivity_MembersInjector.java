/*
 * Injects a TaskListActivity by passing its presenter provider to
 * BaseActivity_MembersInjector.injectMPresenter, which sets the activity's presenter; create is a
 * factory form of the constructor.
 */
package com.pelteza.bba.view.recordlist;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.main.TaskListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskListActivity_MembersInjector implements MembersInjector<TaskListActivity> {
  private final Provider<TaskListPresenter> mPresenterProvider;

  public TaskListActivity_MembersInjector(Provider<TaskListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TaskListActivity> create(
      Provider<TaskListPresenter> mPresenterProvider) {
    return new TaskListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TaskListActivity instance) {
    // A null instance is rejected with NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

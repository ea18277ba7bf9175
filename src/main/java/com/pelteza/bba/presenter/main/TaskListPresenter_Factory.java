/*
 * Dagger Factory for TaskListPresenter. It holds the members injector passed in through create()
 * and, on each get(), makes a new presenter and injects its members before returning it, so
 * callers never share an instance through this factory.
 */
package com.pelteza.bba.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TaskListPresenter_Factory implements Factory<TaskListPresenter> {
  private final MembersInjector<TaskListPresenter> taskListPresenterMembersInjector;

  public TaskListPresenter_Factory(
      MembersInjector<TaskListPresenter> taskListPresenterMembersInjector) {
    this.taskListPresenterMembersInjector = taskListPresenterMembersInjector;
  }

  @Override
  public TaskListPresenter get() {
    // The injector is applied to the new instance after construction, so fields are filled before
    // the caller sees the presenter.
    return MembersInjectors.injectMembers(
        taskListPresenterMembersInjector, new TaskListPresenter());
  }

  public static Factory<TaskListPresenter> create(
      MembersInjector<TaskListPresenter> taskListPresenterMembersInjector) {
    return new TaskListPresenter_Factory(taskListPresenterMembersInjector);
  }
}

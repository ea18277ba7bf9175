/*
 * Supplies EvaluatePresenter for injection: each get builds a new presenter with the no-argument
 * constructor and lets the held members injector fill it before returning.
 */
package com.pelteza.bba.presenter.evaluate;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class EvaluatePresenter_Factory implements Factory<EvaluatePresenter> {
  private final MembersInjector<EvaluatePresenter> evaluatePresenterMembersInjector;

  public EvaluatePresenter_Factory(
      MembersInjector<EvaluatePresenter> evaluatePresenterMembersInjector) {
    this.evaluatePresenterMembersInjector = evaluatePresenterMembersInjector;
  }

  @Override
  public EvaluatePresenter get() {
    return MembersInjectors.injectMembers(
        evaluatePresenterMembersInjector, new EvaluatePresenter());
  }

  /**
   * Wraps the given members injector in a new factory; no instance is cached.
   */
  public static Factory<EvaluatePresenter> create(
      MembersInjector<EvaluatePresenter> evaluatePresenterMembersInjector) {
    return new EvaluatePresenter_Factory(evaluatePresenterMembersInjector);
  }
}

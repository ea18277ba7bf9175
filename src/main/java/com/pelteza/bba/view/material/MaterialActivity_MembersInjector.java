/*
 * Injects the material screen's activity with its presenter provider. Null instances are rejected,
 * and the work is handed to the base activity's injector, so the presenter is filled by base-class
 * injection rather than by anything declared here.
 */
package com.pelteza.bba.view.material;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.materil.MateriPrestener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialActivity_MembersInjector implements MembersInjector<MaterialActivity> {
  private final Provider<MateriPrestener> mPresenterProvider;

  public MaterialActivity_MembersInjector(Provider<MateriPrestener> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MaterialActivity> create(Provider<MateriPrestener> mPresenterProvider) {
    return new MaterialActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MaterialActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed on, not a presenter instance, so when the presenter is created
    // is left to the base injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

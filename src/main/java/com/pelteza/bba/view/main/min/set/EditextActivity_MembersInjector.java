/*
 * Supplies an EditextActivity with its presenter. The Provider given to create or to the
 * constructor is kept, and injectMembers passes it to
 * BaseActivity_MembersInjector.injectMPresenter to fill mPresenter.
 */
package com.pelteza.bba.view.main.min.set;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.main.SetPrestener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditextActivity_MembersInjector implements MembersInjector<EditextActivity> {
  private final Provider<SetPrestener> mPresenterProvider;

  public EditextActivity_MembersInjector(Provider<SetPrestener> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditextActivity> create(
      Provider<SetPrestener> mPresenterProvider) {
    return new EditextActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditextActivity instance) {
    // A null target fails fast with a NullPointerException rather than being ignored.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

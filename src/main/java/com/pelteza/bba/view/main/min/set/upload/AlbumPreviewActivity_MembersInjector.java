/*
 * Dagger member injector for AlbumPreviewActivity. It holds the UploadPresenter provider and, on
 * injection, delegates to BaseActivity's injector, which sets the inherited mPresenter field from
 * that provider.
 */
package com.pelteza.bba.view.main.min.set.upload;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.main.UploadPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlbumPreviewActivity_MembersInjector implements MembersInjector<AlbumPreviewActivity> {
  private final Provider<UploadPresenter> mPresenterProvider;

  public AlbumPreviewActivity_MembersInjector(Provider<UploadPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AlbumPreviewActivity> create(
      Provider<UploadPresenter> mPresenterProvider) {
    return new AlbumPreviewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AlbumPreviewActivity instance) {
    // A null target is rejected before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

package com.pelteza.bba.view.postdetail;

import com.pelteza.bba.base.BaseActivity_MembersInjector;
import com.pelteza.bba.presenter.post.PostDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostDetailActivity_MembersInjector implements MembersInjector<PostDetailActivity> {
  private final Provider<PostDetailPresenter> mPresenterProvider;

  public PostDetailActivity_MembersInjector(Provider<PostDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PostDetailActivity> create(
      Provider<PostDetailPresenter> mPresenterProvider) {
    return new PostDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PostDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}

/*
 * Supplies PostDetailPresenter instances. Each get() call constructs a fresh presenter with the
 * no-argument constructor, runs the stored members injector on it so its injectable members are
 * set, and returns it, so callers of this factory never receive a shared presenter.
 */
package com.pelteza.bba.presenter.post;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PostDetailPresenter_Factory implements Factory<PostDetailPresenter> {
  private final MembersInjector<PostDetailPresenter> postDetailPresenterMembersInjector;

  public PostDetailPresenter_Factory(
      MembersInjector<PostDetailPresenter> postDetailPresenterMembersInjector) {
    this.postDetailPresenterMembersInjector = postDetailPresenterMembersInjector;
  }

  @Override
  public PostDetailPresenter get() {
    return MembersInjectors.injectMembers(
        postDetailPresenterMembersInjector, new PostDetailPresenter());
  }

  /**
   * Static entry point that only wraps the supplied members injector in a new factory; calling it
   * is the same as using the constructor.
   */
  public static Factory<PostDetailPresenter> create(
      MembersInjector<PostDetailPresenter> postDetailPresenterMembersInjector) {
    return new PostDetailPresenter_Factory(postDetailPresenterMembersInjector);
  }
}

/*
 * Builds the application-level graph. The builder requires an ApplicationModule. initialize wraps
 * that module's context factory once, and getApplication reads through the wrapper, so the context
 * is asked of the module only on the first call.
 */
package com.pelteza.bba.component_dagger;

import android.content.Context;

import com.pelteza.bba.module_dagger.ApplicationModule;
import com.pelteza.bba.module_dagger.ApplicationModule_ProvideApplicationContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Application-wide object graph, built once in DHApplication.onCreate. The application context is
 * @PerApp, so the first value the module returns is kept.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> provideApplicationContextProvider;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck caches the first value under double-checked locking. The first get() calls the
    // module and later calls return that same Context.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));
  }

  @Override
  public Context getApplication() {
    return provideApplicationContextProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    public ApplicationComponent build() {
      // Fails fast if applicationModule() was never called; otherwise initialize would hand a null
      // module to the factory.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // checkNotNull throws NullPointerException here, so a null module never reaches build().
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}

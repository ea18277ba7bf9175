/*
 * Provides the application Context, qualified as the application-life context and @PerApp, by
 * calling getApplicationContext() on the stored DHApplication each time the method runs.
 */
package com.pelteza.bba.module_dagger;

import android.content.Context;

import com.pelteza.bba.app.DHApplication;
import com.pelteza.bba.scope_dagger.ContextLife;
import com.pelteza.bba.scope_dagger.PerApp;

import dagger.Module;
import dagger.Provides;

@Module
public class ApplicationModule {

    private DHApplication mApplication;

    public ApplicationModule(DHApplication application) {
        mApplication = application;
    }

    @Provides
    @PerApp
    @ContextLife("Application")
    public Context provideApplicationContext() {
        return mApplication.getApplicationContext();
    }
}

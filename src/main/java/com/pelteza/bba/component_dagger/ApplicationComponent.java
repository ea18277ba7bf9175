/*
 * Root Dagger graph with PerApp scope, built from ApplicationModule; the application Context is
 * the only binding it exposes to dependent components.
 */
package com.pelteza.bba.component_dagger;

import android.content.Context;

import com.pelteza.bba.module_dagger.ApplicationModule;
import com.pelteza.bba.scope_dagger.ContextLife;
import com.pelteza.bba.scope_dagger.PerApp;

import dagger.Component;

@Component(modules = ApplicationModule.class)
@PerApp
public interface ApplicationComponent {

    @ContextLife("Application")
    Context getApplication();

}

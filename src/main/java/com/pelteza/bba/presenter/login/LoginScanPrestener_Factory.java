/*
 * Dagger factory for LoginScanPrestener. Each get() builds a new presenter through its @Inject
 * constructor and then runs the supplied members injector on it, so no instance is shared between
 * calls.
 */
package com.pelteza.bba.presenter.login;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LoginScanPrestener_Factory implements Factory<LoginScanPrestener> {
    private final MembersInjector<LoginScanPrestener> loginScanPrestenerMembersInjector;

    public LoginScanPrestener_Factory(
            MembersInjector<LoginScanPrestener> loginScanPrestenerMembersInjector) {
        this.loginScanPrestenerMembersInjector = loginScanPrestenerMembersInjector;
    }

    @Override
    public LoginScanPrestener get() {
        return MembersInjectors.injectMembers(
                loginScanPrestenerMembersInjector, new LoginScanPrestener());
    }

    /**
     * Wraps the members injector in a new factory, the same as calling the constructor.
     */
    public static Factory<LoginScanPrestener> create(
            MembersInjector<LoginScanPrestener> loginScanPrestenerMembersInjector) {
        return new LoginScanPrestener_Factory(loginScanPrestenerMembersInjector);
    }
}

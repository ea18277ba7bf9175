/*
 * View-only contract: the screen receives the login token through loginSuccess, and no presenter
 * type is declared.
 */
package com.pelteza.bba.contract;

import com.pelteza.bba.base.BaseContract;

public interface CommenLoginContract {

    interface View extends BaseContract.BaseView {

        void loginSuccess(String token);
    }

}

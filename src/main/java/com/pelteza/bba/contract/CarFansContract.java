/*
 * Empty pair: the view only inherits BaseContract.BaseView, and the presenter declares nothing.
 */
package com.pelteza.bba.contract;

import com.pelteza.bba.base.BaseContract;

public interface CarFansContract {

    interface Presenter {

    }

    interface View extends BaseContract.BaseView {

    }

}

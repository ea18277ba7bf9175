/*
 * Presenter and view pair with no members beyond those inherited from BaseContract.
 */
package com.pelteza.bba.contract;

import com.pelteza.bba.base.BaseContract;

public interface DepthContract {

    interface Presenter extends BaseContract.BasePresenter<View>{

    }

    interface View extends BaseContract.BaseView{

    }

}

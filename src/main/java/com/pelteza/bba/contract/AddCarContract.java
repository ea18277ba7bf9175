/*
 * Add-car contract: checkCarInfo sends a plate number and VIN, and the view is answered through
 * checkSuccess with an ObtainQrBean2 or checkFail with a message.
 */
package com.pelteza.bba.contract;

import com.pelteza.bba.base.BaseContract;
import com.pelteza.bba.view.scan.bean.ObtainQrBean2;

public interface AddCarContract {

    interface Presenter extends BaseContract.BasePresenter<View> {


        void checkCarInfo(String carNumber, String vin);
    }

    interface View extends BaseContract.BaseView {


        void checkSuccess(ObtainQrBean2 obtainQrBean2);

        void checkFail(String msg);

    }

}

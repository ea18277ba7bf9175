/*
 * Declares a relate-car request keyed by an int type and a client id string, plus a view with
 * separate success and error callbacks.
 */
package com.pelteza.bba.contract;

import com.pelteza.bba.base.BaseContract;
import com.pelteza.bba.view.scan.bean.ObtainQrBean2;

public interface ScanContract {
    interface Presenter extends BaseContract.BasePresenter<View>{
        void requestRelateCar(int type,String clientId);
    }
    interface View extends BaseContract.BaseView{
        void onQrSuccess(ObtainQrBean2 data);
        /**
         * The error callback receives a code string, not an ObtainQrBean2.
         */
        void onQrError(String code);
    }
}

/*
 * Contract for order navigation and driver tracking. Navigation location and driver info are
 * fetched by int order id, while cancelling and status checks use a String id. Cancelling reports
 * either cancelOrderSuccess with an id or cancelOrderFail with a message.
 */
package com.pelteza.bba.contract;

import com.pelteza.bba.base.BaseContract;
import com.pelteza.bba.bean.CallDriveBean;
import com.pelteza.bba.bean.DriverBean;
import com.pelteza.bba.bean.LocationBean;

public interface MapContract {

    interface Prestener extends BaseContract.BasePresenter<View> {

        void checkNavi(int orderId);

        void cancelOrder(String id, String reason);

        void checkDriInfo(int orderId);

        void checkDriStatus(String id);
    }

    interface View extends BaseContract.BaseView {

        void requestNaviSuccess(LocationBean locationBean);

        void cancelOrderSuccess(String id);

        void cancelOrderFail(String msg);

        void requestDriSuccess(DriverBean bean);

        void requestDriStatus(CallDriveBean status);
    }

}

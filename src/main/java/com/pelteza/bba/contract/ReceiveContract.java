package com.pelteza.bba.contract;

import com.pelteza.bba.base.BaseContract;
import com.pelteza.bba.view.receive.bean.RedPacketBean;

public interface ReceiveContract {

    /**
     * The presenter reads the car owner's id from the view. Each save, cancel and refund result
     * comes back as a String.
     */
    interface View extends BaseContract.BaseView{

        void saveUserMoneySuccess(String data);

        void cancelUserMoneySuccess(String data);

        void refundUserMoneySuccess(String data);

        void saveGiveMaintenanceSuccess(String data);

        void getRedPacketSuccess();

        String getTransTime();

        /**
         * sqlId is a String here, while ids in the Presenter are ints.
         */
        void changeSqlStatus(String sqlId, int status);

    }

    /**
     * Money records are addressed by id, and maintenance gifts by their coupon id. Cancelling a
     * gift also names the user it was sent to.
     */
    interface Presenter extends BaseContract.BasePresenter<View>{

        void saveUserMoneyRecordIn(int id);

        void cancelUserMoneyRecord(int id);

        void refundUserMoneyRecord(int id);


        void saveGiveMaintenance(int maintenanceCouponBaseId);

        void cancelGiveMaintenance(int maintenanceCouponBaseId,int toCarOwnerUserId);

        void refundGiveMaintenance(int id);

        void saveRedPacket(RedPacketBean bean);

    }

}

/*
 * Bill contract: the presenter requests a car's maintenance bill history or binds a staff id to a
 * car, and the view receives a UserBillBean or a bind confirmation.
 */
package com.pelteza.bba.contract;

import com.pelteza.bba.base.BaseContract;
import com.pelteza.bba.view.bill.bean.UserBillBean;

public interface BillContract {

    /**
     * Unlike most presenters here, this one does not extend BaseContract.BasePresenter, so it
     * inherits none of its methods.
     */
    interface Presenter {

        /**
         * 获取维保历史账单
         * @param carId
         */
        void requestBill(int carId);

        void bindStaff(int staffId, int carId);
    }

    interface View extends BaseContract.BaseView {

        void getBillSuccess(UserBillBean billBean);

        void bindStaffSuccess();
    }

}

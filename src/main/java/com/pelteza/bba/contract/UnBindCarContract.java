/*
 * Declares requests to list the user's cars, unbind one by id, and fetch one car's info again by
 * id, returning a MineCarBean2 list and an ObtainQrBean2.
 */
package com.pelteza.bba.contract;

import com.pelteza.bba.base.BaseContract;
import com.pelteza.bba.view.main.home.bean.MineCarBean2;
import com.pelteza.bba.view.scan.bean.ObtainQrBean2;

import java.util.List;

public interface UnBindCarContract {

    interface View extends BaseContract.BaseView{
        void upodateUserCarSuccess(List<MineCarBean2> datas);
        void unBindCarSuccess();
        /**
         * Receives the same ObtainQrBean2 type that ScanContract.View.onQrSuccess receives.
         */
        void updateCarInfoSuccess(ObtainQrBean2 data);
    }

    interface Presenter extends BaseContract.BasePresenter<View>{
        // 更新车列表
        void requestUserCar();
        //解绑车辆
        void  unBindCar(int carId);
        //再次获取车辆详情
        void  requestCarInfo(int carId);
    }
}

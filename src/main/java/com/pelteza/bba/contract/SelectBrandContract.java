/*
 * Declares brand, style and colour lookups, report requests and car saving, each with a view
 * callback. Style lookups are keyed by a brand id and colour lookups by a model id.
 */
package com.pelteza.bba.contract;

import com.pelteza.bba.base.BaseContract;
import com.pelteza.bba.bean.CarColorBean;
import com.pelteza.bba.bean.CarReportBean;
import com.pelteza.bba.bean.CarStyleBean;
import com.pelteza.bba.bean.UpLoadAnusBean;
import com.pelteza.bba.view.login.bean.SaveCarBean;
import com.pelteza.bba.view.selectbrand.bean.CarBrandBean;

import java.util.List;

public interface SelectBrandContract {

    interface View extends BaseContract.BaseView{

        void requestBrandSuccess(List<CarBrandBean> brandBeans);
        void requestStyleSuccess(List<CarStyleBean> styleBeans);
        void requestColorSuccess(List<CarColorBean> colorBeans);
        void  requestReportSuccess(CarReportBean bean);
        /**
         * Only the report and brand requests have failure callbacks here; the style, colour and
         * save requests have success callbacks only.
         */
        void requestReportFail(String msg);
        /**
         * car_id comes back as a String, the same type requestReport takes for carId.
         */
        void saveCarSuccess(String car_id);
        void requestBrandFail(String msg);
    }

    interface Prestener extends BaseContract.BasePresenter<View>{
        void requestCarBrand();
        void requestCarStyle(int car_brand_id);
        void requestCarColor(int car_model_id);
        void  requestReport(String carId,String mileage,String clfpz, List<UpLoadAnusBean> images);
        void saveCar(SaveCarBean bean);
    }

}

/*
 * Declares a presenter, typed on its view, whose void request methods take the question and report
 * inputs, and a view whose methods accept an ExampleBean list and a CarReportBean.
 */
package com.pelteza.bba.contract;

import com.pelteza.bba.base.BaseContract;
import com.pelteza.bba.bean.CarReportBean;
import com.pelteza.bba.bean.ExampleBean;
import com.pelteza.bba.bean.UpLoadAnusBean;

import java.util.List;

public interface PrimaryContracrt {
    interface View extends BaseContract.BaseView {
        void  requestQuestionSuccess(List<ExampleBean> bean);
        void  requestReportSuccess(CarReportBean bean);
    }
    interface Prestener extends BaseContract.BasePresenter<View> {
        void  requestQuestion();
        /**
         * carId, mileage and clfpz are all passed as strings, together with a list of
         * UpLoadAnusBean images.
         */
        void  requestReport(String carId,String mileage,String clfpz, List<UpLoadAnusBean> images);
    }
}

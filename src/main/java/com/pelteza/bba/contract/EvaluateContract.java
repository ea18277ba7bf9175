/*
 * Order evaluation contract: requestEvaluate loads the evaluation items for an order id, and
 * submitEvaluate sends the filled-in list. Image tokens are requested by type and path. The view
 * can receive token results through getQiNiuToken, with the token, path and key, or through
 * upImageQiNiu, which adds an int index.
 */
package com.pelteza.bba.contract;

import com.pelteza.bba.base.BaseContract;
import com.pelteza.bba.bean.ImageToken;
import com.pelteza.bba.view.evaluate.bean.EvaluateBean;
import com.pelteza.bba.view.evaluate.bean.SubmitEvaluateBean;

import java.util.List;

public class EvaluateContract {

    public interface View extends BaseContract.BaseView {

        void requestEvaluateSuccess(List<EvaluateBean> evaluateBeanArrayList);

        void submitEvaluteSuccess();

        void getQiNiuToken(ImageToken token, String path, String key);

        void sendMessageSuccess();

        void upImageQiNiu(int i, String key, ImageToken token, String path);

        void uploadHeadSuccess();

    }

    public interface Presenter extends BaseContract.BasePresenter<View>{

        void requestEvaluate(int orderId);

        /**
         * The anonymous flag applies to the whole submission, not to each item in the list.
         */
        void submitEvaluate(List<SubmitEvaluateBean> submitEvaluateBeanArrayList, boolean anonymous);

        void requestQiNiuToken(int type, String path);

        void sendMessage();

        void uploadHeadf(int requestCodeHeadImg);

    }

}

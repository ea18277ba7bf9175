/*
 * Declares a token request for a path and position, a head upload keyed by position, and a user
 * info fetch.
 */
package com.pelteza.bba.contract;

import com.pelteza.bba.base.BaseContract;
import com.pelteza.bba.bean.ImageToken;

public interface UploadContract {

    interface View extends BaseContract.BaseView{

        /**
         * Takes the same parameters as SendContract.View.upImageQiNiu: path, token, key and
         * position.
         */
        void getQiNiuToken(String path, ImageToken imageToken, String key, int position);

        void updateSuccess();

        void headSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter<View>{

        void getUserInfo();

        void requestQiNiuToken(String path, int position);

        void uploadHeadf(int position);

    }

}

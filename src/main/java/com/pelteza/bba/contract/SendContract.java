/*
 * The view exposes getters for the post's content, circle id, location and image list.
 * validateCirclePost and sendMessage take no post data as arguments.
 */
package com.pelteza.bba.contract;

import com.pelteza.bba.base.BaseContract;
import com.pelteza.bba.bean.ImageToken;

import java.util.List;

public interface SendContract {


    interface View extends BaseContract.BaseView{
        String getContent();

        int getCircleId();

        String getLocationAddress();

        String[] getAddressLocation();

        /**
         * The view does the image upload itself, given path, token, key and a position, the same
         * int that requestQiNiuToken takes.
         */
        void upImageQiNiu(String path, ImageToken token, String key, int position);

        List<Integer> getImageList();

        void sendMessageSuccess();

        void validatePostSuccess();

    }

    interface Presenter extends BaseContract.BasePresenter<View>{

        void requestQiNiuToken(String path, int position);

        void validateCirclePost();

        void sendMessage();

    }

}

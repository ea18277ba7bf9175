/*
 * Repost contract for circle posts. validateCirclePost and saveRepeatPost take no arguments, while
 * the view exposes getters for the text, image ids, address, location array, reposted post id and
 * circle id. The presenter therefore has to read those values from the view. validatePostSuccess
 * and saveRepeatPostSuccess report each step.
 */
package com.pelteza.bba.contract;

import com.pelteza.bba.base.BaseContract;
import com.pelteza.bba.bean.ImageToken;

import java.util.List;

public class ForwardContract {

    public interface View extends BaseContract.BaseView {

        void validatePostSuccess();

        String getOneSelfContent();

        List<Integer> getImageList();

        String getLocationAddress();

        String[] getAddressLocation();

        int getRepeatCirclePostId();

        int getCircleId();

        void saveRepeatPostSuccess();

        void upImageQiNiu(String token, ImageToken imageToken, String postImg);

    }

    public interface Presenter extends BaseContract.BasePresenter<View>{

        void validateCirclePost();

        void saveRepeatPost();

        void requestQiNiuToken(String imgPosition);

    }

}
